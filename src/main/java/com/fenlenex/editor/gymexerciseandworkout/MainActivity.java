/*
 * Home screen: a three-cell grid leading to exercises, programs and a store page, plus language
 * setup, an update check and push registration. onCreate either loads the saved language or shows
 * SelectLanguageDialog. When a network is active it also starts ResponseTask, whose result comes
 * back through OnTaskCompleted, is kept in the static json field and may open MyFragmentDialog. A
 * local receiver, registered only between onResume and onPause, subscribes to topics once
 * MyFirebaseMessagingService reports a token. onDestroy counts app closes in preferences and opens
 * a store page once.
 */
package com.fenlenex.editor.gymexerciseandworkout;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;

import com.branedex.Utils;
import com.branedex.adsFragments.BannerFragment;
import com.branedex.mylibrary.ExitActivity;
import com.google.firebase.messaging.FirebaseMessaging;
import com.fenlenex.editor.firebase.MyFirebaseMessagingService;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class consits basic business logic for program
 */
public class MainActivity extends FragmentActivity implements OnTaskCompleted{
	//-----------------------------------------------------------------------------
	public static final String MYLOG = "MyLOG";
	/**
	 * The key under which the chosen language code is kept in the default shared preferences;
	 * PrefActivity reads the same key.
	 */
	public static String lang = "language";

	private Locale locale;
	private CustomArrayAdapter customArrayAdapter;
	private GridView gvMain;
	private ArrayList<Item> gridArray;
	private int codeVer;
	private DialogFragment dialogFragment;

	private ResponseTask responseTask;
    /**
     * Static so that MyFragmentDialog can read its "link" entry; it stays null until the first
     * update check completes.
     */
    public static JSONObject json;

    private String language;
    private SharedPreferences sPref;


	private BroadcastReceiver mRegistrationBroadcastReceiver;

	/**
	 * If a Firebase registration id is stored, keeps it and subscribes to the "application" topic.
	 */
	private void displayFirebaseRegId() {
		SharedPreferences pref = getApplicationContext().getSharedPreferences("ah_firebase", 0);
		String regId = pref.getString("regId", null);

		if (!TextUtils.isEmpty(regId)) {
			// The id is published through the static Utils.GCM_ID. A missing or empty id leaves
			// both that field and the topic subscription untouched.
			Utils.GCM_ID = regId;
			FirebaseMessaging.getInstance().subscribeToTopic("application");
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Registered here and removed in onPause, so broadcasts arrive only while this screen is
		// in the foreground. A token saved while the screen is paused is picked up only by the
		// displayFirebaseRegId call in a later onCreate.
		LocalBroadcastManager.getInstance(this).registerReceiver(mRegistrationBroadcastReceiver,
				new IntentFilter("registrationComplete"));
		LocalBroadcastManager.getInstance(this).registerReceiver(mRegistrationBroadcastReceiver,
				new IntentFilter("pushNotification"));
		// Every return to the foreground removes all notifications this app has posted.
		MyFirebaseMessagingService.clearNotifications(getApplicationContext());

        // Reapplies the saved language on each resume, so a change made in PrefActivity takes
        // effect. sPref is always set, because onCreate runs before this; "notinstaled" means
        // nothing was chosen, and the configuration is then left alone.
        language = sPref.getString("language", "notinstaled");
        if (!language.equals("notinstaled")) {
            locale = new Locale(language);
            Locale.setDefault(locale);
            Configuration config = new Configuration();
            config.locale = locale;
            // Only the base context's resources are updated, so text already on screen keeps its
            // old language until it is reloaded.
            getBaseContext().getResources().updateConfiguration(config, null);
        }
	}

	@Override
	protected void onPause() {
		LocalBroadcastManager.getInstance(this).unregisterReceiver(mRegistrationBroadcastReceiver);
		super.onPause();
	}

	class RegistrationReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// "registrationComplete" comes from MyFirebaseMessagingService.onNewToken after it has
			// saved the token that displayFirebaseRegId reads.
			if (intent.getAction().equals("registrationComplete")) {
				// gcmGlobal Topic
				FirebaseMessaging.getInstance().subscribeToTopic("global");
				// displaying the firebase reg id
				displayFirebaseRegId();
				displayFirebaseRegId();
			} else if (intent.getAction().equals("pushNotification")) {
				String message = intent.getStringExtra("message");
			}
		}
	}

	/**
	 * -----------------------------------------------------------------------------
	 * Opens the exit page and closes this activity.
	 */
	@Override
	public void onBackPressed() {
        // The static field is set before the intent is started, so ExitActivity sees 1 when it is
        // created.
        ExitActivity.splash_or_not=1;
        Intent intent=new Intent(this, ExitActivity.class);
        startActivity(intent);
        finish();
	}

    private void showFragmentFBBanner(Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction;
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.myContainer_fbBanner, fragment).commit();
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
        showFragmentFBBanner(new BannerFragment());
		sPref = PreferenceManager.getDefaultSharedPreferences(this);
		codeVer = getResources().getInteger(R.integer.codeVersion);

        // "notinstaled" means no choice has been made yet, so the language dialog is shown;
        // otherwise the saved code becomes the default Locale.
        language = sPref.getString(lang, "notinstaled");

        if (language.equals("notinstaled")){
            dialogFragment = new SelectLanguageDialog();
            dialogFragment.show(getSupportFragmentManager(), "dialog");
        } else {
            locale = new Locale(language);
            Locale.setDefault(locale);
        }
		//-----------------------------------------------------------------------------
		// Check connection to internet and if is, then check program version
		if (	isNetworkAvailable() ) {
			// The task reports back through OnTaskCompleted, which this activity implements, and
			// it receives the codeVersion integer from resources; onStop cancels it if it is still
			// running.
			responseTask = new ResponseTask(this);
			responseTask.setCodeVer(codeVer);
			responseTask.execute("http://www.workout-updates.example/libraryexerc/response.php");
		} 
		//-----------------------------------------------------------------------------
		// remove the Status Bar
		gridArray = new ArrayList<Item>();
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
		WindowManager.LayoutParams.FLAG_FULLSCREEN);
		//-----------------------------------------------------------------------------
		Bitmap icon1 = BitmapFactory.decodeResource(getResources(),R.drawable.gantel);
		Bitmap icon2 = BitmapFactory.decodeResource(getResources(),R.drawable.men);
		Bitmap icon3 = BitmapFactory.decodeResource(getResources(),R.drawable.no_banner);

		// The order is significant: grid positions 0, 1 and 2 drive the switch in
		// ItemClickListener, so inserting a cell changes which action each tap runs.
		gridArray.add(new Item(icon1, R.string.exercises));
		gridArray.add(new Item(icon2, R.string.program));
		gridArray.add(new Item(icon3, R.string.no_banner));

		gvMain = findViewById(R.id.gvMain);

		customArrayAdapter = new CustomArrayAdapter(this, R.layout.gridviewitem,
				gridArray);

		gvMain.setAdapter(customArrayAdapter);
		gvMain.setOnItemClickListener(new ItemClickListener());
		// Created here and registered only in onResume, which always runs after onCreate, so it is
		// never null when it is registered.
		mRegistrationBroadcastReceiver = new RegistrationReceiver();
		// lay id GCM
		displayFirebaseRegId();

	}
	/**
	 * Check available internet access
	 */
	@SuppressWarnings("static-access")
	private boolean isNetworkAvailable(){
		ConnectivityManager connectMgr = (ConnectivityManager) this.getSystemService(
				this.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connectMgr.getActiveNetworkInfo();
		// Reports only that some network is active, not that it actually reaches the internet.
		return (networkInfo != null);
	}
	//--------------------------------------------------------------------------
	@Override
	protected void onDestroy() {
		// The close counter in ratedApp advances only when a network is active at the moment the
		// activity is destroyed.
		if (isNetworkAvailable() == true) {
			ratedApp();
		}
		super.onDestroy();
	}

	//--------------------------------------------------------------------------
	@Override
	protected void onStop() {
		super.onStop();
		// Passing true interrupts the task's thread if it is currently running.
		if(responseTask != null && responseTask.getStatus() == AsyncTask.Status.RUNNING) {
			responseTask.cancel(true);
		}

	}

	//--------------------------------------------------------------------------
	// Create menu on page
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return super.onCreateOptionsMenu(menu);
	}
	
	//--------------------------------------------------------------------------
	//It is a listener that listening which item the user has pressed
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.about:
			startActivity(new Intent(this, AboutActivity.class));
			break;
		case R.id.exit:
			finish();
			break;
			case R.id.pref:
				startActivity(new Intent(this, PrefActivity.class));
				break;
		}
		return super.onOptionsItemSelected(item);
	}


    @SuppressLint("WrongConstant")
    public void ratedApp(){
        // Counts app closes under "sumClosedApp". Starting from 0, each close adds one until the
        // count reaches 5. The close that reads 5 stores 6 and opens the store page. From then on,
        // 6 matches the empty case and nothing changes, so the page opens only once.
        int exit = sPref.getInt("sumClosedApp",0);
        switch (exit) {
            case 5:
                exit++;
                SharedPreferences.Editor ed = sPref.edit();
                ed.putInt("sumClosedApp", exit);
                // commit writes synchronously, so the new count is stored before the activity goes
                // away.
                ed.commit();
                Intent intent;

                intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://play.google.com/store/apps"));
                startActivity(intent);
                break;
            case 6:
                break;
            default:
                exit++;
                ed = sPref.edit();
                ed.putInt("sumClosedApp", exit);
                ed.commit();
                break;
        }
    }
	//--------------------------------------------------------------------------
	@Override
	public void OnTaskCompleted(JSONObject jsonObject) throws JSONException {
        json = jsonObject;
		// Any nonzero "newVersion" value shows the install dialog; a missing key makes getInt
		// throw the JSONException that this method declares.
		if ( jsonObject.getInt("newVersion") != 0 ) {
			dialogFragment = new MyFragmentDialog();
			dialogFragment.show(getSupportFragmentManager(), "dialog");
		}
	}
	//--------------------------------------------------------------------------
	// It is a listener that is listening the menu item click
	class ItemClickListener implements AdapterView.OnItemClickListener {
		
		/**
		 * Cells 0 and 1 both open Exercises and pass the position as "categories", which Exercises
		 * uses to choose between sections_arr and programArr; cell 2 opens the store through a
		 * market URI.
		 */
		public void onItemClick(AdapterView<?> arg0, View arg1, int position,
				long arg3) {

			switch (position) {
			case 0:
				Intent exercisesIntent=new Intent();
				exercisesIntent.setClass(MainActivity.this,Exercises.class);
				Bundle exercisesExtras=new Bundle();
				exercisesExtras.putInt("categories", position);
				exercisesIntent.putExtras(exercisesExtras);
				startActivity(exercisesIntent);
				break;
			case 1:
				Intent programIntent=new Intent();
				programIntent.setClass(MainActivity.this,Exercises.class);
				Bundle programExtras=new Bundle();
				programExtras.putInt("categories", position);
				programIntent.putExtras(programExtras);
				startActivity(programIntent);
				break;
			case 2:
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse("market://details?id=com.fenlenex.editor.libraryexercises"));

				startActivity(intent);
				break;
			default:
				break;
			}
		}
	}

}
