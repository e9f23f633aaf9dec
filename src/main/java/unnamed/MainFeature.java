/*
 * Features MainMenuActivity can hide: tab entries are tabs, drw entries are navigation drawer
 * items.
 */
package unnamed;

public enum MainFeature {
    tabMeasure,
    tabResults,
    tabProblem,
    tabRating,
    tabMap,
    drwAbout,
    drwFAQ,
    drwPrivacy,
    drwNotes,
    drwFeedBack,
    drwCommunity,
    drwSrvAuto,
    drwSrvTrack,
    drwNetInfo,
    drwContract
}
