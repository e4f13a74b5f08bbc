package com.fenlenex.editor.gymexerciseandworkout;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.DialogFragment;

import java.util.Locale;

/**
 * Lists the language_title names. A tap stores the code at the same index of language_value,
 * switches the locale and restarts the launch activity. Both arrays must have the same length and
 * order.
 */
public class SelectLanguageDialog extends DialogFragment {

    private Activity activity;
    private SharedPreferences sPref;

    public SelectLanguageDialog() {
        // Пустой конструктор обязателен для фрагмента.
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Использовать класс-строитель для удобного создания диалоговых окон
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        // Установить заголовок
        // Заголовок
        int IDTitle = R.string.LangDialogTitle;
        // Значок
        int IDIcon = android.R.drawable.ic_dialog_info;
        // Массив-ресурс, содержащий наименования языков
        int IDArray = R.array.language_title;
        builder
                .setTitle(IDTitle)
                .setIcon(IDIcon)
                .setItems(IDArray
                        // Слушатель нажатий на элементы списка
                        , new DialogInterface.OnClickListener() {
                    @Override
                    @SuppressLint("WrongConstant")
                    public void onClick(DialogInterface dialog, int item) {
                        // Получаем массив-ресурс, содержащий коды языков
                        String[] ArrayLangValue = getResources().getStringArray(R.array.language_value);
                        // The tapped index is used directly in language_value, so that array needs
                        // an entry for every title.
                        String langValue = ArrayLangValue[item];
                        // Сохранить полученный языковой код в настройках

                        SharedPreferences.Editor ed = sPref.edit();

                        ed.putString(MainActivity.lang, langValue);
                        // commit() writes synchronously, so the read just below already sees the
                        // new code.
                        ed.commit();

                        // Обновить конфигурацию ресурсов
                        // Текущий Locale - язык из настроек
                        Locale loc = new Locale(sPref.getString(MainActivity.lang, "notinstaled"));
                        // Присваиваем языку по умолчанию текущее значени
                        Locale.setDefault(loc);
                        // Создаем конфигурацию
                        Configuration config = new Configuration();
                        // Присваиваем конфигурации locale
                        config.locale = loc;
                        // Обновляем ресурсы
                        getResources().updateConfiguration(config, null);

                        // Перезапускаем стартовую активность приложения
                        Intent mStartActivity;

                        // Launch intent of this app's own package. CLEAR_TOP removes the
                        // activities above it when it is already in the task, so screens reload
                        // with the new locale.
                        mStartActivity = activity.getPackageManager().getLaunchIntentForPackage(SelectLanguageDialog.this.activity.getPackageName());
                        mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                        SelectLanguageDialog.this.startActivity(mStartActivity);


                    }
                }
                );
        // Создать диалоговое окно и вернуть его
        return builder.create();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Активности, к которой прикреплено диалоговое окно:
        //  Инициализация SharedPreferences:
        //  данные в SharedPreferences сохраняются в xml файле, а значение языка передаём с помощью ключа
        try {
            // Only a MainActivity host is accepted; any other host fails with its name in the
            // message. sPref is set here, before the dialog or its clicks can use it.
            this.activity = (MainActivity) activity;
            sPref = PreferenceManager.getDefaultSharedPreferences(this.activity );
        } catch (final ClassCastException e) {
            // В случае ошибки привидения класса выдаём исключение
            throw new ClassCastException(activity.toString() + " Not MainActivity class instance");
        }

    }

}
