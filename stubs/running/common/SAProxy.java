package running.common;

/**
 * Stand-in for the framework's service base class, which can't be had here.
 * The framework calls its services' (DataSet, String, String) methods; nothing of the base is used.
 */
public class SAProxy {
}
