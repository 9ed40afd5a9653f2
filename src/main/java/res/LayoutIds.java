package res;

import com.ixsadex.cptool.R;

/** Layouts of the app (the values of R.layout; aapt takes file names in lower case only). */
public final class LayoutIds {
    public static final int changePassword = R.layout.change_password;
    public static final int deviceListItem = R.layout.device_list_item;
    public static final int dialog_rfid_import = R.layout.dialog_rfid_import;
    public static final int footerList = R.layout.footer_list;
    public static final int listPanel = R.layout.list_panel;
    public static final int message = R.layout.message;
    public static final int messageForm = R.layout.message_form;
    public static final int optionsForm = R.layout.options_form;
    public static final int rfidListItem = R.layout.rfid_list_item;
    public static final int refreshList = R.layout.refresh_list;
    public static final int searchList = R.layout.search_list;
    public static final int settingsForm = R.layout.settings_form;
    public static final int settingsForm2 = R.layout.settings_form2;
    public static final int toolbarHeader = R.layout.toolbar_header;

    private LayoutIds() {
    }
}
