/*
 * Connects the settings_form layout to typed references. inflate builds the view tree from
 * R.layout.settings_form and hands its root to bind. bind looks up each required child by resource
 * id, casts it to its widget type and passes all of them to the private constructor. The result
 * keeps one final public field per child, plus the root, so callers reach widgets through fields
 * instead of repeated lookups. Lookups run in a fixed order and stop at the first id that finds
 * nothing, which becomes a NullPointerException naming that id. The included panel is wrapped in
 * its own IncludedPanelBinding rather than stored as a raw view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;

import com.ixsadex.cptool.widget.PasswordToggleEditText;
import com.ixsadex.cptool.R;

/**
 * Instances come only from bind, because the constructor is private. Every field is final and set
 * once, so a binding keeps the view references it was built with for its whole life.
 */
public final class SettingsFormBinding {
    /**
     * Top view of the bound tree, exposed through getRoot. The cast in bind requires the layout's
     * top view to be a LinearLayout.
     */
    private final LinearLayout rootView;

    /**
     * Each view field from here down is required. A layout lacking any one of them makes bind
     * throw before a binding exists, so no field of a constructed binding is null.
     */
    public final Button saveButton;

    public final Button cancelButton;

    public final Button resetButton;

    public final Button deleteButton;

    public final Button testButton;

    /**
     * Plain EditText fields accept any EditText subclass under their id, since the cast in bind
     * checks only the declared type.
     */
    public final EditText hostNameInput;

    public final EditText portInput;

    /**
     * Declared as PasswordToggleEditText, so the view under this id must be that class or a
     * subclass, or the cast in bind throws ClassCastException.
     */
    public final PasswordToggleEditText passwordInput;

    public final PasswordToggleEditText confirmPasswordInput;

    public final EditText userNameInput;

    public final EditText domainInput;

    public final EditText pathInput;

    public final EditText tokenInput;

    public final EditText keyInput;

    public final EditText secretInput;

    public final EditText noteInput;

    public final EditText titleInput;

    public final EditText descriptionInput;

    /**
     * Same stricter type as passwordInput. A plain EditText under pinInput is found but then fails
     * the cast.
     */
    public final PasswordToggleEditText pinInput;

    public final EditText urlInput;

    public final EditText emailInput;

    public final EditText phoneInput;

    public final EditText addressInput;

    public final EditText cityInput;

    public final EditText zipInput;

    /**
     * AutoCompleteTextView rather than EditText, so the layout must place that widget, or a
     * subclass, under searchInput.
     */
    public final AutoCompleteTextView searchInput;

    public final EditText firstNameInput;

    public final EditText lastNameInput;

    public final EditText middleNameInput;

    public final EditText nickNameInput;

    public final EditText aliasInput;

    public final EditText remarkInput;

    public final PasswordToggleEditText pinCodeInput;

    public final AutoCompleteTextView suggestionInput;

    /**
     * Holds a nested binding rather than a view. It is built by IncludedPanelBinding.bind from the
     * view found under the includedPanel id, and that raw view has no field of its own here.
     */
    public final IncludedPanelBinding includedPanel;

    public final ImageView iconView;

    /**
     * Row containers are required and checked as LinearLayout, even though nothing in this class
     * reads their children.
     */
    public final LinearLayout headerRow;

    public final LinearLayout generalRow;

    public final LinearLayout networkRow;

    public final LinearLayout proxyRow;

    public final LinearLayout authRow;

    public final LinearLayout advancedRow;

    public final LinearLayout securityRow;

    public final LinearLayout cacheRow;

    public final LinearLayout storageRow;

    /**
     * The only FrameLayout among the containers; a LinearLayout under frameContainer would fail
     * the cast.
     */
    public final FrameLayout frameContainer;

    public final LinearLayout syncRow;

    public final LinearLayout backupRow;

    public final LinearLayout restoreRow;

    public final LinearLayout exportRow;

    public final LinearLayout importRow;

    public final LinearLayout themeRow;

    public final LinearLayout languageRow;

    public final LinearLayout aboutRow;

    public final SeekBar volumeSeekBar;

    public final SeekBar brightnessSeekBar;

    public final SeekBar timeoutSeekBar;

    public final Spinner modeSpinner;

    public final Spinner sortSpinner;

    public final Spinner orderSpinner;

    public final Spinner fontSpinner;

    public final Spinner localeSpinner;

    public final Spinner regionSpinner;

    public final Spinner timezoneSpinner;

    /**
     * SwitchCompat from AppCompat, not the platform Switch. The layout must use that class for
     * these ids, because android.widget.Switch is not a SwitchCompat and would fail the cast.
     */
    public final SwitchCompat autoStartSwitch;

    public final SwitchCompat notifySwitch;

    public final SwitchCompat vibrateSwitch;

    public final SwitchCompat darkModeSwitch;

    public final SwitchCompat syncSwitch;

    public final SwitchCompat wifiOnlySwitch;

    public final SwitchCompat encryptSwitch;

    public final SwitchCompat debugSwitch;

    /**
     * This Toolbar is the AppCompat one imported above. A platform android.widget.Toolbar under
     * this id is a different class and would fail the cast.
     */
    public final Toolbar toolbar;

    public final TextView titleText;

    public final TextView subtitleText;

    public final TextView statusText;

    /**
     * Typed as plain View and fetched without a cast, so any widget under dividerView is accepted;
     * only its presence is checked.
     */
    public final View dividerView;

    /**
     * Receives every view already found and checked by bind, in the same order as the field
     * declarations. The parameters are long and positional, and many neighbours share a type, so a
     * swap of two EditText arguments would still compile and silently mix up fields. Adding a view
     * means editing the field, this signature, the assignments and the call in bind together,
     * keeping positions aligned.
     */
    private SettingsFormBinding(LinearLayout rootView, Button saveButton, Button cancelButton,
            Button resetButton, Button deleteButton, Button testButton, EditText hostNameInput,
            EditText portInput, PasswordToggleEditText passwordInput,
            PasswordToggleEditText confirmPasswordInput, EditText userNameInput,
            EditText domainInput, EditText pathInput, EditText tokenInput, EditText keyInput,
            EditText secretInput, EditText noteInput, EditText titleInput,
            EditText descriptionInput, PasswordToggleEditText pinInput, EditText urlInput,
            EditText emailInput, EditText phoneInput, EditText addressInput, EditText cityInput,
            EditText zipInput, AutoCompleteTextView searchInput, EditText firstNameInput,
            EditText lastNameInput, EditText middleNameInput, EditText nickNameInput,
            EditText aliasInput, EditText remarkInput, PasswordToggleEditText pinCodeInput,
            AutoCompleteTextView suggestionInput, IncludedPanelBinding includedPanel,
            ImageView iconView, LinearLayout headerRow, LinearLayout generalRow,
            LinearLayout networkRow, LinearLayout proxyRow, LinearLayout authRow,
            LinearLayout advancedRow, LinearLayout securityRow, LinearLayout cacheRow,
            LinearLayout storageRow, FrameLayout frameContainer, LinearLayout syncRow,
            LinearLayout backupRow, LinearLayout restoreRow, LinearLayout exportRow,
            LinearLayout importRow, LinearLayout themeRow, LinearLayout languageRow,
            LinearLayout aboutRow, SeekBar volumeSeekBar, SeekBar brightnessSeekBar,
            SeekBar timeoutSeekBar, Spinner modeSpinner, Spinner sortSpinner, Spinner orderSpinner,
            Spinner fontSpinner, Spinner localeSpinner, Spinner regionSpinner,
            Spinner timezoneSpinner, SwitchCompat autoStartSwitch, SwitchCompat notifySwitch,
            SwitchCompat vibrateSwitch, SwitchCompat darkModeSwitch, SwitchCompat syncSwitch,
            SwitchCompat wifiOnlySwitch, SwitchCompat encryptSwitch, SwitchCompat debugSwitch,
            Toolbar toolbar, TextView titleText, TextView subtitleText, TextView statusText,
            View dividerView) {
        // Stores references only; nothing here inspects or checks a view, because bind has already
        // guaranteed each is present and correctly typed.
        this.rootView = rootView;
        this.saveButton = saveButton;
        this.cancelButton = cancelButton;
        this.resetButton = resetButton;
        this.deleteButton = deleteButton;
        this.testButton = testButton;
        this.hostNameInput = hostNameInput;
        this.portInput = portInput;
        this.passwordInput = passwordInput;
        this.confirmPasswordInput = confirmPasswordInput;
        this.userNameInput = userNameInput;
        this.domainInput = domainInput;
        this.pathInput = pathInput;
        this.tokenInput = tokenInput;
        this.keyInput = keyInput;
        this.secretInput = secretInput;
        this.noteInput = noteInput;
        this.titleInput = titleInput;
        this.descriptionInput = descriptionInput;
        this.pinInput = pinInput;
        this.urlInput = urlInput;
        this.emailInput = emailInput;
        this.phoneInput = phoneInput;
        this.addressInput = addressInput;
        this.cityInput = cityInput;
        this.zipInput = zipInput;
        this.searchInput = searchInput;
        this.firstNameInput = firstNameInput;
        this.lastNameInput = lastNameInput;
        this.middleNameInput = middleNameInput;
        this.nickNameInput = nickNameInput;
        this.aliasInput = aliasInput;
        this.remarkInput = remarkInput;
        this.pinCodeInput = pinCodeInput;
        this.suggestionInput = suggestionInput;
        this.includedPanel = includedPanel;
        this.iconView = iconView;
        this.headerRow = headerRow;
        this.generalRow = generalRow;
        this.networkRow = networkRow;
        this.proxyRow = proxyRow;
        this.authRow = authRow;
        this.advancedRow = advancedRow;
        this.securityRow = securityRow;
        this.cacheRow = cacheRow;
        this.storageRow = storageRow;
        this.frameContainer = frameContainer;
        this.syncRow = syncRow;
        this.backupRow = backupRow;
        this.restoreRow = restoreRow;
        this.exportRow = exportRow;
        this.importRow = importRow;
        this.themeRow = themeRow;
        this.languageRow = languageRow;
        this.aboutRow = aboutRow;
        this.volumeSeekBar = volumeSeekBar;
        this.brightnessSeekBar = brightnessSeekBar;
        this.timeoutSeekBar = timeoutSeekBar;
        this.modeSpinner = modeSpinner;
        this.sortSpinner = sortSpinner;
        this.orderSpinner = orderSpinner;
        this.fontSpinner = fontSpinner;
        this.localeSpinner = localeSpinner;
        this.regionSpinner = regionSpinner;
        this.timezoneSpinner = timezoneSpinner;
        this.autoStartSwitch = autoStartSwitch;
        this.notifySwitch = notifySwitch;
        this.vibrateSwitch = vibrateSwitch;
        this.darkModeSwitch = darkModeSwitch;
        this.syncSwitch = syncSwitch;
        this.wifiOnlySwitch = wifiOnlySwitch;
        this.encryptSwitch = encryptSwitch;
        this.debugSwitch = debugSwitch;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.statusText = statusText;
        this.dividerView = dividerView;
    }

    /**
     * Returns the view handed to bind, typed as LinearLayout. For a binding made by inflate, this
     * is the freshly inflated settings_form root, not the parent it may have been added to.
     */
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment. With no container to generate them, the root's
     * layout_ attributes do not become LayoutParams; the caller must supply params when placing
     * the view.
     */
    public static SettingsFormBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false. With true, parent is dereferenced by
     * addView and a null parent throws.
     */
    public static SettingsFormBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passing attachToRoot as false still lets LayoutInflater use parent to build matching
        // LayoutParams for the root, while the attaching is done separately below. The returned
        // View is therefore the layout's own root rather than parent, which bind needs to search
        // from.
        View root = inflater.inflate(R.layout.settings_form, parent, false);
        if (attachToParent) {
            // Adds the root as the last child of parent, carrying the LayoutParams produced during
            // inflation.
            parent.addView(root);
        }
        // Binding happens after attaching, but lookups start from root. The parent's other
        // children are never searched, so an id that exists only in a sibling still counts as
        // missing.
        return bind(root);
    }

    /**
     * Works on any already inflated tree whose top is a LinearLayout and whose descendants include
     * every id below; it neither inflates nor attaches anything. It throws NullPointerException
     * for the first missing id, or ClassCastException if a found view has another widget type or
     * the root is not a LinearLayout.
     */
    public static SettingsFormBinding bind(View rootView) {
        // Holds the id of the lookup in progress. Each step sets it before searching, so when a
        // break leaves the block, it still names the view that was not found.
        int id;
        // Labeled block used as a single exit. Every null check breaks out of it, skipping the
        // remaining lookups and the constructor, and control falls through to the error code after
        // the block. Only a complete set of views reaches the return inside.
        missingId: {
            id = R.id.saveButton;
            // ViewBindings.findChildViewById searches the views beneath rootView for the id and
            // yields null when nothing matches. The cast applies to whatever is found, so a wrong
            // widget type fails here with ClassCastException rather than through the null check.
            Button saveButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (saveButton == null) {
                break missingId;
            }

            // The order of these steps decides the error. If cancelButton and, say, dividerView
            // are both missing, only cancelButton is reported, because the block is left at the
            // first failure.
            id = R.id.cancelButton;
            Button cancelButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.id.resetButton;
            Button resetButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (resetButton == null) {
                break missingId;
            }

            id = R.id.deleteButton;
            Button deleteButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (deleteButton == null) {
                break missingId;
            }

            id = R.id.testButton;
            Button testButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (testButton == null) {
                break missingId;
            }

            id = R.id.hostNameInput;
            EditText hostNameInput = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (hostNameInput == null) {
                break missingId;
            }

            id = R.id.portInput;
            EditText portInput = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (portInput == null) {
                break missingId;
            }

            id = R.id.passwordInput;
            // PasswordToggleEditText is cast directly, so a plain EditText under passwordInput
            // passes the lookup but throws at the cast.
            PasswordToggleEditText passwordInput = (PasswordToggleEditText) ViewBindings.findChildViewById(rootView, id);
            if (passwordInput == null) {
                break missingId;
            }

            id = R.id.confirmPasswordInput;
            PasswordToggleEditText confirmPasswordInput = (PasswordToggleEditText) ViewBindings.findChildViewById(rootView, id);
            if (confirmPasswordInput == null) {
                break missingId;
            }

            id = R.id.userNameInput;
            EditText userNameInput = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (userNameInput == null) {
                break missingId;
            }

            id = R.id.domainInput;
            EditText domainInput = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (domainInput == null) {
                break missingId;
            }

            id = R.id.pathInput;
            EditText pathInput = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (pathInput == null) {
                break missingId;
            }

            id = R.id.tokenInput;
            EditText tokenInput = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (tokenInput == null) {
                break missingId;
            }

            id = R.id.keyInput;
            EditText keyInput = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (keyInput == null) {
                break missingId;
            }

            id = R.id.secretInput;
            EditText secretInput = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (secretInput == null) {
                break missingId;
            }

            id = R.id.noteInput;
            EditText noteInput = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (noteInput == null) {
                break missingId;
            }

            id = R.id.titleInput;
            EditText titleInput = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (titleInput == null) {
                break missingId;
            }

            id = R.id.descriptionInput;
            EditText descriptionInput = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (descriptionInput == null) {
                break missingId;
            }

            id = R.id.pinInput;
            PasswordToggleEditText pinInput = (PasswordToggleEditText) ViewBindings.findChildViewById(rootView, id);
            if (pinInput == null) {
                break missingId;
            }

            id = R.id.urlInput;
            EditText urlInput = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (urlInput == null) {
                break missingId;
            }

            id = R.id.emailInput;
            EditText emailInput = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (emailInput == null) {
                break missingId;
            }

            id = R.id.phoneInput;
            EditText phoneInput = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (phoneInput == null) {
                break missingId;
            }

            id = R.id.addressInput;
            EditText addressInput = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (addressInput == null) {
                break missingId;
            }

            id = R.id.cityInput;
            EditText cityInput = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (cityInput == null) {
                break missingId;
            }

            id = R.id.zipInput;
            EditText zipInput = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (zipInput == null) {
                break missingId;
            }

            id = R.id.searchInput;
            // Cast to AutoCompleteTextView; an ordinary EditText under searchInput would be found
            // and then rejected by the cast.
            AutoCompleteTextView searchInput = (AutoCompleteTextView) ViewBindings.findChildViewById(rootView, id);
            if (searchInput == null) {
                break missingId;
            }

            id = R.id.firstNameInput;
            EditText firstNameInput = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (firstNameInput == null) {
                break missingId;
            }

            id = R.id.lastNameInput;
            EditText lastNameInput = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (lastNameInput == null) {
                break missingId;
            }

            id = R.id.middleNameInput;
            EditText middleNameInput = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (middleNameInput == null) {
                break missingId;
            }

            id = R.id.nickNameInput;
            EditText nickNameInput = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (nickNameInput == null) {
                break missingId;
            }

            id = R.id.aliasInput;
            EditText aliasInput = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (aliasInput == null) {
                break missingId;
            }

            id = R.id.remarkInput;
            EditText remarkInput = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (remarkInput == null) {
                break missingId;
            }

            id = R.id.pinCodeInput;
            PasswordToggleEditText pinCodeInput = (PasswordToggleEditText) ViewBindings.findChildViewById(rootView, id);
            if (pinCodeInput == null) {
                break missingId;
            }

            id = R.id.suggestionInput;
            AutoCompleteTextView suggestionInput = (AutoCompleteTextView) ViewBindings.findChildViewById(rootView, id);
            if (suggestionInput == null) {
                break missingId;
            }

            id = R.id.includedPanel;
            // Fetched without a cast; only its presence is checked here, and the view is handed to
            // IncludedPanelBinding.bind below.
            View includedPanel = ViewBindings.findChildViewById(rootView, id);
            if (includedPanel == null) {
                break missingId;
            }
            // Built before the remaining lookups, so any exception from IncludedPanelBinding.bind
            // surfaces ahead of the checks for iconView and later views. Its result, not the raw
            // view, is what goes to the constructor.
            IncludedPanelBinding includedPanelBinding = IncludedPanelBinding.bind(includedPanel);

            id = R.id.iconView;
            ImageView iconView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            id = R.id.headerRow;
            LinearLayout headerRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (headerRow == null) {
                break missingId;
            }

            id = R.id.generalRow;
            LinearLayout generalRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (generalRow == null) {
                break missingId;
            }

            id = R.id.networkRow;
            LinearLayout networkRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (networkRow == null) {
                break missingId;
            }

            id = R.id.proxyRow;
            LinearLayout proxyRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (proxyRow == null) {
                break missingId;
            }

            id = R.id.authRow;
            LinearLayout authRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (authRow == null) {
                break missingId;
            }

            id = R.id.advancedRow;
            LinearLayout advancedRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (advancedRow == null) {
                break missingId;
            }

            id = R.id.securityRow;
            LinearLayout securityRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (securityRow == null) {
                break missingId;
            }

            id = R.id.cacheRow;
            LinearLayout cacheRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (cacheRow == null) {
                break missingId;
            }

            id = R.id.storageRow;
            LinearLayout storageRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (storageRow == null) {
                break missingId;
            }

            id = R.id.frameContainer;
            // The one lookup cast to FrameLayout; swapping this container's type in the layout
            // requires changing the field, the parameter and this cast together.
            FrameLayout frameContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (frameContainer == null) {
                break missingId;
            }

            id = R.id.syncRow;
            LinearLayout syncRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (syncRow == null) {
                break missingId;
            }

            id = R.id.backupRow;
            LinearLayout backupRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (backupRow == null) {
                break missingId;
            }

            id = R.id.restoreRow;
            LinearLayout restoreRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (restoreRow == null) {
                break missingId;
            }

            id = R.id.exportRow;
            LinearLayout exportRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (exportRow == null) {
                break missingId;
            }

            id = R.id.importRow;
            LinearLayout importRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (importRow == null) {
                break missingId;
            }

            id = R.id.themeRow;
            LinearLayout themeRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (themeRow == null) {
                break missingId;
            }

            id = R.id.languageRow;
            LinearLayout languageRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (languageRow == null) {
                break missingId;
            }

            id = R.id.aboutRow;
            LinearLayout aboutRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (aboutRow == null) {
                break missingId;
            }

            id = R.id.volumeSeekBar;
            SeekBar volumeSeekBar = (SeekBar) ViewBindings.findChildViewById(rootView, id);
            if (volumeSeekBar == null) {
                break missingId;
            }

            id = R.id.brightnessSeekBar;
            SeekBar brightnessSeekBar = (SeekBar) ViewBindings.findChildViewById(rootView, id);
            if (brightnessSeekBar == null) {
                break missingId;
            }

            id = R.id.timeoutSeekBar;
            SeekBar timeoutSeekBar = (SeekBar) ViewBindings.findChildViewById(rootView, id);
            if (timeoutSeekBar == null) {
                break missingId;
            }

            id = R.id.modeSpinner;
            Spinner modeSpinner = (Spinner) ViewBindings.findChildViewById(rootView, id);
            if (modeSpinner == null) {
                break missingId;
            }

            id = R.id.sortSpinner;
            Spinner sortSpinner = (Spinner) ViewBindings.findChildViewById(rootView, id);
            if (sortSpinner == null) {
                break missingId;
            }

            id = R.id.orderSpinner;
            Spinner orderSpinner = (Spinner) ViewBindings.findChildViewById(rootView, id);
            if (orderSpinner == null) {
                break missingId;
            }

            id = R.id.fontSpinner;
            Spinner fontSpinner = (Spinner) ViewBindings.findChildViewById(rootView, id);
            if (fontSpinner == null) {
                break missingId;
            }

            id = R.id.localeSpinner;
            Spinner localeSpinner = (Spinner) ViewBindings.findChildViewById(rootView, id);
            if (localeSpinner == null) {
                break missingId;
            }

            id = R.id.regionSpinner;
            Spinner regionSpinner = (Spinner) ViewBindings.findChildViewById(rootView, id);
            if (regionSpinner == null) {
                break missingId;
            }

            id = R.id.timezoneSpinner;
            Spinner timezoneSpinner = (Spinner) ViewBindings.findChildViewById(rootView, id);
            if (timezoneSpinner == null) {
                break missingId;
            }

            id = R.id.autoStartSwitch;
            // Switch lookups all cast to SwitchCompat. The first switch whose id is absent ends
            // the block, so later switches are not examined.
            SwitchCompat autoStartSwitch = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
            if (autoStartSwitch == null) {
                break missingId;
            }

            id = R.id.notifySwitch;
            SwitchCompat notifySwitch = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
            if (notifySwitch == null) {
                break missingId;
            }

            id = R.id.vibrateSwitch;
            SwitchCompat vibrateSwitch = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
            if (vibrateSwitch == null) {
                break missingId;
            }

            id = R.id.darkModeSwitch;
            SwitchCompat darkModeSwitch = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
            if (darkModeSwitch == null) {
                break missingId;
            }

            id = R.id.syncSwitch;
            SwitchCompat syncSwitch = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
            if (syncSwitch == null) {
                break missingId;
            }

            id = R.id.wifiOnlySwitch;
            SwitchCompat wifiOnlySwitch = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
            if (wifiOnlySwitch == null) {
                break missingId;
            }

            id = R.id.encryptSwitch;
            SwitchCompat encryptSwitch = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
            if (encryptSwitch == null) {
                break missingId;
            }

            id = R.id.debugSwitch;
            SwitchCompat debugSwitch = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
            if (debugSwitch == null) {
                break missingId;
            }

            id = R.id.toolbar;
            // Cast to the AppCompat Toolbar; a platform toolbar under this id throws
            // ClassCastException here, before the text views after it are looked up.
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.titleText;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.subtitleText;
            TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.statusText;
            TextView statusText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            id = R.id.dividerView;
            // No cast, matching the plain View field, so the only way this step fails is a missing
            // id.
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }

            // Reached only after every lookup succeeded. The cast of rootView to LinearLayout is
            // evaluated here, last, so a tree with another top type still runs all lookups before
            // failing with ClassCastException. Arguments must follow the constructor's positional
            // order exactly.
            return new SettingsFormBinding((LinearLayout) rootView, saveButton, cancelButton,
                    resetButton, deleteButton, testButton, hostNameInput, portInput, passwordInput,
                    confirmPasswordInput, userNameInput, domainInput, pathInput, tokenInput, keyInput,
                    secretInput, noteInput, titleInput, descriptionInput, pinInput, urlInput,
                    emailInput, phoneInput, addressInput, cityInput, zipInput, searchInput,
                    firstNameInput, lastNameInput, middleNameInput, nickNameInput, aliasInput,
                    remarkInput, pinCodeInput, suggestionInput, includedPanelBinding, iconView,
                    headerRow, generalRow, networkRow, proxyRow, authRow, advancedRow, securityRow,
                    cacheRow, storageRow, frameContainer, syncRow, backupRow, restoreRow, exportRow,
                    importRow, themeRow, languageRow, aboutRow, volumeSeekBar, brightnessSeekBar,
                    timeoutSeekBar, modeSpinner, sortSpinner, orderSpinner, fontSpinner, localeSpinner,
                    regionSpinner, timezoneSpinner, autoStartSwitch, notifySwitch, vibrateSwitch,
                    darkModeSwitch, syncSwitch, wifiOnlySwitch, encryptSwitch, debugSwitch, toolbar,
                    titleText, subtitleText, statusText, dividerView);
        }
        // getResourceName turns the remembered int id into its full resource name. For example, a
        // missing save button gives a name ending in id/saveButton.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as NullPointerException carrying that name, so callers that want to catch it must
        // catch that class. No partially built binding is returned on this path.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
