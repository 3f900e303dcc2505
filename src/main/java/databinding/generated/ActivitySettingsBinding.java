/*
 * Inflates activity_settings with no parent, looks up the header and the fifteen setting rows
 * under its root, and calls the constructor only after all sixteen lookups return a view. The
 * lookups run in alphabetical order of id name. The first one that returns null ends the search
 * with a NullPointerException naming that id, so no partly built binding is ever returned. getRoot
 * hands the detached ScrollView to the caller, who must attach it.
 */
package databinding.generated;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import info.belnolor.qwen.R;
import info.belnolor.supershapeview.view.SuperShapeTextView;

import viewbinder.RootBinding;

/**
 * Holds the views of the settings screen (activity_settings): the header and one row per
 * setting. inflate builds it and fails as a whole if any required view is absent. bg is the root
 * itself.
 */
public final class ActivitySettingsBinding implements RootBinding {
    /**
     * The inflated layout root, which getRoot returns. inflate casts it to ScrollView only after
     * every lookup has passed, so a root of another class shows up as a ClassCastException rather
     * than as the missing-view error.
     */
    @NonNull
    public final ScrollView rootView;

    @NonNull
    public final ScrollView bg;

    @NonNull
    public final SuperShapeTextView headerTV;

    @NonNull
    public final SuperShapeTextView introScreenSetting;

    @NonNull
    public final SuperShapeTextView gridColors;

    @NonNull
    public final SuperShapeTextView clearOfflineData;

    @NonNull
    public final SuperShapeTextView restoreDefaultBg;

    @NonNull
    public final SuperShapeTextView darkModeSetting;

    @NonNull
    public final SuperShapeTextView appThemeSetting;

    @NonNull
    public final SuperShapeTextView searchSetting;

    @NonNull
    public final SuperShapeTextView indexLatestSetting;

    @NonNull
    public final SuperShapeTextView syntaxSetting;

    @NonNull
    public final SuperShapeTextView codeFontStyleSetting;

    @NonNull
    public final SuperShapeTextView copySetting;

    @NonNull
    public final SuperShapeTextView bookmarkSetting;

    @NonNull
    public final SuperShapeTextView takeNotes;

    @NonNull
    public final SuperShapeTextView activateManuallySetting;

    @NonNull
    public final SuperShapeTextView readerTypeSetting;

    /**
     * Stores each argument as given, with no null checks; the non-null guarantee comes from
     * inflate's lookups. Sixteen parameters share the type SuperShapeTextView, so passing two rows
     * in swapped order still compiles and binds each row to the wrong view.
     */
    public ActivitySettingsBinding(@NonNull ScrollView rootView, @NonNull ScrollView bg,
            @NonNull SuperShapeTextView headerTV, @NonNull SuperShapeTextView introScreenSetting,
            @NonNull SuperShapeTextView gridColors, @NonNull SuperShapeTextView clearOfflineData,
            @NonNull SuperShapeTextView restoreDefaultBg,
            @NonNull SuperShapeTextView darkModeSetting,
            @NonNull SuperShapeTextView appThemeSetting, @NonNull SuperShapeTextView searchSetting,
            @NonNull SuperShapeTextView indexLatestSetting,
            @NonNull SuperShapeTextView syntaxSetting,
            @NonNull SuperShapeTextView codeFontStyleSetting,
            @NonNull SuperShapeTextView copySetting, @NonNull SuperShapeTextView bookmarkSetting,
            @NonNull SuperShapeTextView takeNotes,
            @NonNull SuperShapeTextView activateManuallySetting,
            @NonNull SuperShapeTextView readerTypeSetting) {
        this.rootView = rootView;
        this.bg = bg;
        this.headerTV = headerTV;
        this.introScreenSetting = introScreenSetting;
        this.gridColors = gridColors;
        this.clearOfflineData = clearOfflineData;
        this.restoreDefaultBg = restoreDefaultBg;
        this.darkModeSetting = darkModeSetting;
        this.appThemeSetting = appThemeSetting;
        this.searchSetting = searchSetting;
        this.indexLatestSetting = indexLatestSetting;
        this.syntaxSetting = syntaxSetting;
        this.codeFontStyleSetting = codeFontStyleSetting;
        this.copySetting = copySetting;
        this.bookmarkSetting = bookmarkSetting;
        this.takeNotes = takeNotes;
        this.activateManuallySetting = activateManuallySetting;
        this.readerTypeSetting = readerTypeSetting;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns rootView rather than bg, though inflate passes the same object for both.
        return rootView;
    }

    @NonNull
    public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the layout's own root comes back detached,
        // and its XML layout attributes have no parent to build params from until the caller adds
        // it somewhere.
        View rootView = inflater.inflate(R.layout.activity_settings, null, false);
        // Each id is recorded before its lookup, so a missing view can be named in the error.
        int id;
        // Any failed lookup breaks out of this block to the throw below; only a run through all
        // sixteen lookups reaches the return.
        missingId: {
            // The lookup order is alphabetical, not the constructor's order, so when several views
            // are missing the error names the first one alphabetically. For example, with
            // activateManuallySetting present and appThemeSetting absent, id is
            // R.id.appThemeSetting at the break, and the message ends in id/appThemeSetting.
            id = R.id.activateManuallySetting;
            // findChildViewById searches beneath rootView and returns null when no view carries
            // the id. Its generic result is cast to SuperShapeTextView on assignment, so a view of
            // another class under this id throws ClassCastException here instead of reaching the
            // break.
            SuperShapeTextView activateManuallySetting = ViewBindings.findChildViewById(rootView, R.id.activateManuallySetting);
            if (activateManuallySetting == null) {
                break missingId;
            }

            id = R.id.appThemeSetting;
            SuperShapeTextView appThemeSetting = ViewBindings.findChildViewById(rootView, R.id.appThemeSetting);
            if (appThemeSetting == null) {
                break missingId;
            }

            id = R.id.bookmarkSetting;
            SuperShapeTextView bookmarkSetting = ViewBindings.findChildViewById(rootView, R.id.bookmarkSetting);
            if (bookmarkSetting == null) {
                break missingId;
            }

            id = R.id.clearOfflineData;
            SuperShapeTextView clearOfflineData = ViewBindings.findChildViewById(rootView, R.id.clearOfflineData);
            if (clearOfflineData == null) {
                break missingId;
            }

            id = R.id.codeFontStyleSetting;
            SuperShapeTextView codeFontStyleSetting = ViewBindings.findChildViewById(rootView, R.id.codeFontStyleSetting);
            if (codeFontStyleSetting == null) {
                break missingId;
            }

            id = R.id.copySetting;
            SuperShapeTextView copySetting = ViewBindings.findChildViewById(rootView, R.id.copySetting);
            if (copySetting == null) {
                break missingId;
            }

            id = R.id.darkModeSetting;
            SuperShapeTextView darkModeSetting = ViewBindings.findChildViewById(rootView, R.id.darkModeSetting);
            if (darkModeSetting == null) {
                break missingId;
            }

            id = R.id.gridColors;
            SuperShapeTextView gridColors = ViewBindings.findChildViewById(rootView, R.id.gridColors);
            if (gridColors == null) {
                break missingId;
            }

            // headerTV is checked in its alphabetical slot between gridColors and
            // indexLatestSetting, although the constructor takes it first after bg.
            id = R.id.headerTV;
            SuperShapeTextView headerTV = ViewBindings.findChildViewById(rootView, R.id.headerTV);
            if (headerTV == null) {
                break missingId;
            }

            id = R.id.indexLatestSetting;
            SuperShapeTextView indexLatestSetting = ViewBindings.findChildViewById(rootView, R.id.indexLatestSetting);
            if (indexLatestSetting == null) {
                break missingId;
            }

            id = R.id.introScreenSetting;
            SuperShapeTextView introScreenSetting = ViewBindings.findChildViewById(rootView, R.id.introScreenSetting);
            if (introScreenSetting == null) {
                break missingId;
            }

            id = R.id.readerTypeSetting;
            SuperShapeTextView readerTypeSetting = ViewBindings.findChildViewById(rootView, R.id.readerTypeSetting);
            if (readerTypeSetting == null) {
                break missingId;
            }

            id = R.id.restoreDefaultBg;
            SuperShapeTextView restoreDefaultBg = ViewBindings.findChildViewById(rootView, R.id.restoreDefaultBg);
            if (restoreDefaultBg == null) {
                break missingId;
            }

            id = R.id.searchSetting;
            SuperShapeTextView searchSetting = ViewBindings.findChildViewById(rootView, R.id.searchSetting);
            if (searchSetting == null) {
                break missingId;
            }

            id = R.id.syntaxSetting;
            SuperShapeTextView syntaxSetting = ViewBindings.findChildViewById(rootView, R.id.syntaxSetting);
            if (syntaxSetting == null) {
                break missingId;
            }

            // takeNotes is the last lookup; once it passes, every required view has been found.
            id = R.id.takeNotes;
            SuperShapeTextView takeNotes = ViewBindings.findChildViewById(rootView, R.id.takeNotes);
            if (takeNotes == null) {
                break missingId;
            }

            // The arguments here follow the constructor's parameter order, not the lookup order,
            // and the same cast root fills both rootView and bg.
            return new ActivitySettingsBinding((ScrollView) rootView, (ScrollView) rootView,
                    headerTV, introScreenSetting, gridColors, clearOfflineData, restoreDefaultBg,
                    darkModeSetting, appThemeSetting, searchSetting, indexLatestSetting,
                    syntaxSetting, codeFontStyleSetting, copySetting, bookmarkSetting, takeNotes,
                    activateManuallySetting, readerTypeSetting);
        }
        // Reached only through a break, while id still holds the id whose lookup failed.
        // getResourceName expands that id to its package:id/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here, instead of returning null, leaves the caller no partly filled binding to
        // handle.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
