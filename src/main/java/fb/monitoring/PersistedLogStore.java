/*
 * Persists monitoring logs between runs as one Java-serialized collection in an app-private file.
 * saveLogsToDisk overwrites the file. readAndClearStore reads the file back and then removes it,
 * returning an empty list when the file is missing or unreadable.
 */
package fb.monitoring;

import android.content.Context;

import com.facebook.FacebookSdk;
import com.facebook.internal.Utility;
import com.facebook.internal.logging.ExternalLog;
import com.facebook.internal.logging.LoggingStore;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Collection;

public class PersistedLogStore implements LoggingStore {
    public static PersistedLogStore instance;
    public static final String fileName = "facebooksdk.monitoring.persistedlogs";

    public PersistedLogStore() {
    }

    public static synchronized PersistedLogStore getInstance() {
        if (instance == null) {
            instance = new PersistedLogStore();
        }

        return instance;
    }

    @Override
    public Collection<ExternalLog> readAndClearStore() {
        // This empty list is returned when opening the file, deserialising or casting fails,
        // because the catch swallows every exception.
        Collection<ExternalLog> logs = new ArrayList<>();
        Context context = FacebookSdk.getApplicationContext();
        ObjectInputStream ois = null;

        try {
            // A missing file throws here, and the result is an empty collection.
            FileInputStream fis = context.openFileInput(fileName);
            ois = new ObjectInputStream(new BufferedInputStream(fis));
            // The cast is unchecked, so a file that holds some other collection only fails later,
            // when its items are used as ExternalLog.
            logs = (Collection<ExternalLog>) ois.readObject();
        } catch (Exception e) {
            // do nothing
        } finally {
            Utility.closeQuietly(ois);
            // the persisted logs are read only once
            try {
                // The delete sits in finally, so a corrupt file is also removed rather than
                // failing on every read.
                context.getFileStreamPath(fileName).delete();
            } catch (Exception e) {
                // do nothing
            }
        }

        return logs;
    }

    @Override
    public void saveLogsToDisk(Collection<ExternalLog> logs) {
        Context context = FacebookSdk.getApplicationContext();
        ObjectOutputStream oos = null;

        try {
            // MODE_PRIVATE replaces any earlier contents, so only the latest saved collection
            // survives.
            oos = new ObjectOutputStream(new BufferedOutputStream(
                    context.openFileOutput(fileName, Context.MODE_PRIVATE)));
            // writeObject needs the collection and every log in it to be serializable. Otherwise
            // it throws and the file is deleted.
            oos.writeObject(logs);
        } catch (Exception e) {
            // a failed write leaves no partial file behind
            try {
                context.getFileStreamPath(fileName).delete();
            } catch (Exception e1) {
                // do nothing
            }
        } finally {
            // Closing in finally flushes the buffered stream on success and releases it after a
            // failure.
            Utility.closeQuietly(oos);
        }
    }
}
