// Stand-in for velverix.context.utility.ScaleType, the scale types of the GIF view the velverix engagement SDK
// bundles (a library that is not served): only the one the in-app screen uses.
package velverix.context.utility;

public enum ScaleType {
    STREACH_TO_FIT
}
