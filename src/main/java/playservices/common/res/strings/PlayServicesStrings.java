/*
 * Exposes one integer constant that can be read statically, without creating an instance.
 */
package playservices.common.res.strings;

public final class PlayServicesStrings {
    public static final int common_google_play_services_unknown_issue = 2131492867;
}
