/*
 * Settings of the stand-ins in stubs/ (third-party user of the sign-in stand-in, place of the
 * location and geocoding stand-ins, latest version of the update stand-in): read from
 * standins.properties on the class path; a system property of the same key wins.
 */
package standins;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

public class Settings {
    private static Properties file;

    public static synchronized String get(String key) {
        if (file == null) {
            file = new Properties();
            InputStream in = Settings.class.getResourceAsStream("/standins.properties");
            try {
                file.load(new InputStreamReader(in, "UTF-8"));
                in.close();
            } catch (IOException e) {
                throw new IllegalStateException("standins.properties", e);
            }
        }
        return System.getProperty(key, file.getProperty(key));
    }

    public static double getDouble(String key) {
        return Double.parseDouble(get(key));
    }
}
