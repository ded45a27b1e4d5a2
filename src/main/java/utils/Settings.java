package utils;

/**
 * Settings shared by the windows.
 */
public class Settings {
    /**
     * Data type chosen when the last file was opened: 0 time between failures, 1 failure counts.
     */
    public static int inputDataType;
}
