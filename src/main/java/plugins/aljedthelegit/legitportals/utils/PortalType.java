/*
 * Chooses whether a portal moves players in-world or to another server.
 */
package plugins.aljedthelegit.legitportals.utils;

public enum PortalType {

    REGULAR,
    SERVER
}
