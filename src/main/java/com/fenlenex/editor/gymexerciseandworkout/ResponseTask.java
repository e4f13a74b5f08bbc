package com.fenlenex.editor.gymexerciseandworkout;

import android.app.Activity;
import android.os.AsyncTask;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends the form fields pass, lang and version as a POST to the URL in params[0], then passes the
 * reply, parsed as JSON, to the activity that created the task.
 */
public class ResponseTask extends AsyncTask<String ,String, String>{
	
	private JSONObject json;  //объект JSON Object, для сохранения данных с сервера

    protected String dataResponse;
	private String content; 
    /**
     * Read once, when the task is created. Locale.toString() sends a form like "ru_RU" or just
     * "en".
     */
    private Locale lang = Locale.getDefault(); //переменная для определения языка устройства
    private String pass = "YOUR_API_PASS"; // пароль
    
    private Activity activity; // ссылка на Activity
	
	private OnTaskCompleted callback; //интерфейс
    private Integer codeVer;
    public MainActivity mainActivity;

    /**
     * MainActivity must implement OnTaskCompleted. If it does not, the cast below throws
     * ClassCastException here, at construction, not when the reply arrives.
     */
    public ResponseTask(MainActivity mainActivity){  
        this.mainActivity = mainActivity;
        this.activity = mainActivity; //должно содержать ссылку объект запустивший этот класс
        callback = (OnTaskCompleted) activity; //и интерфейс callback тоже
    }

    //метод отправки запроса на сервер
    @Override
    protected String doInBackground(String... params) {
    try {
        DefaultHttpClient client = new DefaultHttpClient(); //создаем объект DefaultHttpClient
        BasicResponseHandler responseHandler = new BasicResponseHandler(); //обьект для сохранения ответа сервера
        // Only params[0] is read; any further arguments are ignored.
        HttpPost post = new HttpPost(params[0]); //создаем объект HttpPost, в него передаем URL, 
                                                 //который находится под [0] индексом введенного массива
        List<NameValuePair> namValPairs = new ArrayList<NameValuePair>(2); //создаем массив для сохранения параметров
        namValPairs.add(new BasicNameValuePair("pass", pass)); //помещаем в массив пароль 
                                                               //и присваиваем ему ключ pass
        namValPairs.add(new BasicNameValuePair("lang", lang.toString())); //помещаем в массив параметры языка
                                                                          //и присваиваем ему ключ lang
        namValPairs.add(new BasicNameValuePair("version", codeVer.toString()));
        // setCodeVer must be called before execute(), because the version field is built from
        // codeVer just above.
        post.setEntity(new UrlEncodedFormEntity(namValPairs)); //преобразуем массив 
                                                               //и вставляем как параметры в post-запрос
        content = client.execute(post, responseHandler); //получаем ответ сервера в виде строки
    }
       catch (ClientProtocolException e){
        // BasicResponseHandler throws HttpResponseException, a ClientProtocolException, for a
        // status of 300 or more, so error replies end up here.
        e.printStackTrace();
   } catch (IOException e) {
        e.printStackTrace();
    }
    // After any caught exception, content is still null, so onPostExecute skips the callback.
    return content; //Возвращаем строку с ответом               
}

    @Override
    protected void onPostExecute(String result){
        super.onPostExecute(result);
        //если ответ от сервера получен
        if (result != null) {
            // A reply that is not valid JSON is only logged, and the callback is not called.
            try {
                //преобразовываем его в JSONObject
                json = new JSONObject(result);
                //отправляем json в главный активити
                callback.OnTaskCompleted(json);

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }                    
    }

    public void setCodeVer(Integer cod_version){
        codeVer = cod_version;
    }
}
