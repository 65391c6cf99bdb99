// Stand-in for the platform: bank login X's settings are X.properties in the folder of system property ebg.home.
package kd.ebg.receipt.common.framework.receipt.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

import kd.ebg.receipt.common.framework.receipt.exception.ReceiptException;
import kd.ebg.receipt.common.framework.receipt.mark.EBConfigMark;

public class EBConfigBuilder {
    private static final EBConfigBuilder INSTANCE = new EBConfigBuilder();

    public static EBConfigBuilder getInstance() {
        return INSTANCE;
    }

    public static String home() {
        return System.getProperty("ebg.home", ".");
    }

    public Properties loadSettings(String bankLoginId) {
        File file = new File(home(), bankLoginId + ".properties");
        try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            Properties settings = new Properties();
            settings.load(reader);
            return settings;
        } catch (IOException e) {
            throw new ReceiptException("Settings of bank login " + bankLoginId + " not readable: " + file, e);
        }
    }

    public <T> T buildConfig(Class<T> clazz, String bankLoginId) {
        Properties settings = loadSettings(bankLoginId);
        try {
            T config = clazz.getDeclaredConstructor().newInstance();
            for (Field field : clazz.getDeclaredFields()) {
                EBConfigMark mark = field.getAnnotation(EBConfigMark.class);
                if (mark == null) {
                    continue;
                }
                String value = settings.getProperty(mark.name(), "").trim();
                if (value.isEmpty()) {
                    value = mark.defaultValue();
                }
                if (value.isEmpty() && mark.required()) {
                    throw new ReceiptException("Bank login " + bankLoginId + ": required setting " + mark.name() + " is empty");
                }
                field.setAccessible(true);
                field.set(config, value);
            }
            return config;
        } catch (ReflectiveOperationException e) {
            throw new ReceiptException(e);
        }
    }
}
