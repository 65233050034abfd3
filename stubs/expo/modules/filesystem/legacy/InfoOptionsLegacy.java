/*
 * Stand-in for expo-file-system's InfoOptionsLegacy record: its md5 option.
 */
package expo.modules.filesystem.legacy;

public class InfoOptionsLegacy {
    public Boolean md5;

    public Boolean getMd5() {
        return md5;
    }
}
