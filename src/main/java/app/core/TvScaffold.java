/*
 * Forwards the tabs frame's compiled call to HomeScreens.Scaffold while keeping the longer
 * parameter list its callers use.
 */
package app.core;

import androidx.compose.runtime.Composer;

/** The tabs' frame in its compiled form (HomeScreens.Scaffold). */
public final class TvScaffold {
    private TvScaffold() {
    }

    public static void show(Destination destination, boolean anySheetVisible, boolean tabBarFocusable, ValueAction onOpen, Object modifier,
            int pageIndex, Object sheetContent, Object tabsContent, Composer composer, int changed) {
        // The modifier and the caller's changed flags are dropped and 0 passed instead; the two
        // content objects must be ScreenContent and TabsContent, or the cast throws.
        HomeScreens.Scaffold(destination, anySheetVisible, tabBarFocusable, onOpen, pageIndex, (ScreenContent) sheetContent,
                (TabsContent) tabsContent, composer, 0);
    }
}
