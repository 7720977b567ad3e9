/*
 * Sets the application up at start and tears it down at the end. onCreate installs the default
 * EventBus with a generated subscriber index before anything registers, moves .avro files out of
 * the no-backup directory, registers logging and analytics subscribers, sets up the notification
 * channel, publishes the environment preference and starts the form controllers. The preference
 * listener republishes the environment and refreshes cached preferences when the environment key
 * changes. onTerminate posts a termination event, stops the controllers and releases the Mitosis
 * helpers.
 */
package com.qualedex.aquila;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import app.analytics.AnalyticsTracker;
import app.controller.ClientController;
import app.controller.ConsoleLogSubscriber;
import app.controller.EventBusFacade;
import app.controller.LoggingEventSubscriber;
import app.controller.PendoAnalyticsSubscriber;
import app.util.convert.Mitosis;
import app.diagnostics.DiagnosticMonitor;
import analytics.events.EventDispatcher;
import app.event.LoggingEvent;
import app.forms.FileCopier;
import app.forms.LocaleUtilsKt;
import app.navigation.AppLogger;
import app.navigation.ConnectionStateHolder;
import app.navigation.FormEventReporter;
import app.resources.EnvironmentPrefs;
import app.resources.StringResourceIds;
import app.telemetry.AppTerminatedEvent;
import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.InputStream;

public class App extends Application {
    ClientController analyticsHelper;
    // Kept here: the preferences hold their listeners only weakly.
    private final PreferenceChangeListener preferenceListener = new PreferenceChangeListener();

    @Override
    public void onCreate() {
        super.onCreate();

        // Must come first: installDefaultEventBus throws if the default bus already exists, and
        // every later register or post uses that bus.
        EventBus.builder()
            .addIndex(new AquilaSubscriberIndex())
            .installDefaultEventBus();

        final EventBusFacade.Companion eventBus = EventBusFacade.Companion;

        // Registered before migrateAvroFiles runs, so events that method posts reach a subscriber
        // already on the bus.
        ConsoleLogSubscriber devLogger = new ConsoleLogSubscriber(false);
        eventBus.register(devLogger);

        // Runs before Mitosis and the controllers are built, so the files sit in the private files
        // directory before anything else starts.
        migrateAvroFiles();

        Mitosis mitosis = new Mitosis(this, new AppLogger(), new ConnectionStateHolder(), new FormEventReporter());
        DiagnosticMonitor diagnosticMonitor = new DiagnosticMonitor();
        AnalyticsTracker analyticsTracker = Mitosis.helpers.getRepository();
        eventBus.register(new LoggingEventSubscriber(analyticsTracker));

        eventBus.register(new PendoAnalyticsSubscriber());

        createPatientNotificationChannel();

        // Registration precedes the first publish, so no change made after startup is missed.
        EnvironmentPrefs.registerListener(this, preferenceListener);
        EnvironmentPrefs.publishEnvironment(this);

        UserController userController = UserController.Companion.getInstance();

        FormController formController = FormController.InstanceHolder.getInstance();
        // The controller is built from the user and form controllers before FormPusher starts, and
        // FormReminder is initialized with all three.
        AppController appController = AppController.create(this, userController, formController);
        FormPusher.InstanceHolder.getInstance().start();
        FormReminder.Companion.initialize(this, appController, userController);

        analyticsHelper = new ClientController(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    private void createPatientNotificationChannel() {
        // Notification channels exist only from API 26; earlier versions skip this setup.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            final NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            // remove the old channel before creating the high-importance one
            notificationManager.deleteNotificationChannel("com.qualedex.patient_cloud_notifications");

            // A channel's importance can't be raised after creation, so the high-importance
            // channel needs a new id.
            final String newImportantChannelId = "com.qualedex.patient_cloud_notifications_high";
            final String newChannelName = "Patient Cloud Notifications";

            final NotificationChannel channel = new NotificationChannel(newImportantChannelId, newChannelName, NotificationManager.IMPORTANCE_HIGH);

            String newDescription = "Patient Cloud Form Reminders";
            channel.setDescription(newDescription);

            channel.enableLights(true);
            channel.enableVibration(true);

            // The channel sound is the user's current default notification tone, with that tone's
            // audio attributes.
            Uri uri = RingtoneManager.getActualDefaultRingtoneUri(this, RingtoneManager.TYPE_NOTIFICATION);
            Ringtone ringtone = RingtoneManager.getRingtone(this, uri);
            channel.setSound(uri, ringtone.getAudioAttributes());

            notificationManager.createNotificationChannel(channel);
        }
    }


    /**
     * Reacts to a change of the environment preference.
     */
    private class PreferenceChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
        @Override
        public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
            // The key can be null when preferences are cleared, hence the check; other keys are
            // ignored.
            if (key != null && key.equals(getString(StringResourceIds.environmentPrefKey))) {
                EnvironmentPrefs.publishEnvironment(App.this);
                Mitosis.helpers.getPreferences().refresh();
            }
        }
    }

    /**
     * Moves each .avro file from the no-backup directory into the private files directory under
     * the same name, deleting the source only after its copy succeeds. A failed copy logs the path
     * and stops the loop, leaving that file and the later ones in place; a failed delete is only
     * logged.
     */
    private void migrateAvroFiles() {
        File folder = getNoBackupFilesDir();
        File[] avroFiles = folder.listFiles(new FilenameFilter() {
            public boolean accept(File dir, String name) {
                return name.endsWith(".avro");
            }
        });

        FileCopier copier = new FileCopier();

        for (File avroFile : avroFiles) {
            String filePath = "";
            try {
                filePath = avroFile.getAbsolutePath();
                FileOutputStream outputStream = openFileOutput(avroFile.getName(), Context.MODE_PRIVATE);
                // Reopens the source by name inside folder, the same file avroFile points to.
                InputStream avroStream = new FileInputStream(new File(folder, avroFile.getName()));

                copier.copy(avroStream, outputStream);
            } catch(Exception e) {
                EventBusFacade.Companion.post(new LoggingEvent("AVROFILECOPY", "Could not copy file " + filePath));
                return;
            }

            // if we get here, we succeeded in copying the file
            try {
                File f = new File(folder, avroFile.getName());
                f.delete();
            } catch (Exception e) {
                EventBusFacade.Companion.post(new LoggingEvent("AVROFILECOPY", "Could not delete copied file " + filePath));
            }
        }
    }


    @Override
    public void onTerminate() {
        super.onTerminate();

        EventDispatcher.Companion.post(new AppTerminatedEvent());
        AppController.get().shutdown();
        FormPusher.InstanceHolder.getInstance().stop();
        LocaleUtilsKt.resetStoredLocale();

        // Released last, after the controllers started in onCreate have stopped.
        Mitosis.helpers.release();
    }
}
