package com.gardara.fourthtools;

public final class R {

    private R(){}

    public static final class color {
        private color() {}
        public static final int black = 2131034151;
        public static final int colorPrimary = 2131034164;
        public static final int colorPrimaryVariant = 2131034165;
        public static final int darkGrayNightAndWhiteLight = 2131034166;
        public static final int teal_200 = 2131034730;
        public static final int teal_700 = 2131034731;
        public static final int white = 2131034734;
    }

    public static final class drawable {
        private drawable() {}
        public static final int btn_selector = 2131165307;
        public static final int ctrl_btn_selector = 2131165309;
        public static final int dialog_rounded = 2131165315;
        public static final int fourthtoolsicon = 2131165316;
        public static final int ic_baseline_attach_file_24 = 2131165318;
        public static final int ic_baseline_calculate_24 = 2131165319;
        public static final int ic_baseline_close_24 = 2131165320;
        public static final int ic_baseline_cloud_upload_24 = 2131165321;
        public static final int ic_baseline_control_point_24 = 2131165322;
        public static final int ic_baseline_delete_sweep_24 = 2131165323;
        public static final int ic_baseline_keyboard_arrow_down_24 = 2131165324;
        public static final int ic_baseline_keyboard_arrow_up_24 = 2131165325;
        public static final int ic_baseline_menu_open_24 = 2131165326;
        public static final int ic_baseline_note_add_24 = 2131165327;
        public static final int ic_baseline_pause_24 = 2131165328;
        public static final int ic_baseline_play_arrow_24 = 2131165329;
        public static final int ic_baseline_replay_24 = 2131165330;
        public static final int ic_baseline_timer_24 = 2131165331;
        public static final int op_btn_selector = 2131165409;
    }

    public static final class id {
        private id() {}
        public static final int CalculatorResultText = 2131230724;
        public static final int aboutAcknowledgements = 2131230735;
        public static final int aboutClose = 2131230736;
        public static final int aboutDescription = 2131230737;
        public static final int aboutGitlab = 2131230739;
        public static final int aboutRate = 2131230742;
        public static final int aboutSettings = 2131230743;
        public static final int aboutTitle = 2131230748;
        public static final int aboutVersion = 2131230749;
        public static final int attachedFilePathText = 2131230824;
        public static final int attachedFileSizeText = 2131230825;
        public static final int buttons = 2131230842;
        public static final int checkBtn = 2131230856;
        public static final int checkNumber = 2131230857;
        public static final int checkTimeText = 2131230858;
        public static final int clearBtn = 2131230863;
        public static final int expandTimeCheckNote = 2131230928;
        public static final int exportBtn = 2131230931;
        public static final int fileDeletePasswordTitle = 2131230935;
        public static final int fileDownloadLinkTitle = 2131230936;
        public static final int fileIDTitle = 2131230937;
        public static final int filePasswordTitle = 2131230938;
        public static final int filePathTitle = 2131230939;
        public static final int fileSizeTitle = 2131230940;
        public static final int fragmentsContainer = 2131230955;
        public static final int mainToolbar = 2131231016;
        public static final int menu_about = 2131231040;
        public static final int removeTimeCheck = 2131231126;
        public static final int resetBtn = 2131231127;
        public static final int selectFileBtn = 2131231158;
        public static final int serverFileDeletePasswordText = 2131231162;
        public static final int serverFileDownloadLinkText = 2131231163;
        public static final int serverFileIDText = 2131231164;
        public static final int serverFilePasswordText = 2131231165;
        public static final int settings = 2131231166;
        public static final int startStopBtn = 2131231199;
        public static final int tabsLayout = 2131231211;
        public static final int tempShareButtons = 2131231225;
        public static final int tempShareLocalFileInfo = 2131231226;
        public static final int tempShareServerFileInfo = 2131231227;
        public static final int textTempfilesNinja = 2131231234;
        public static final int textTempfilesNinjaDescription = 2131231235;
        public static final int timeCheckInfoLayout = 2131231247;
        public static final int timeCheckNoteEdit = 2131231248;
        public static final int timeChecksRV = 2131231249;
        public static final int timeChecksRVDivider = 2131231250;
        public static final int timeText = 2131231251;
        public static final int timerLayoutRoot = 2131231252;
        public static final int uploadFileBtn = 2131231273;
        public static final int watermarkText = 2131231284;
    }

    public static final class layout {
        private layout() {}
        public static final int activity_main = 2131427356;
        public static final int dialog_about_app = 2131427374;
        public static final int fragment_calculator = 2131427376;
        public static final int fragment_temp_share = 2131427378;
        public static final int fragment_timer = 2131427379;
        public static final int settings_activity = 2131427458;
        public static final int time_check_rv = 2131427460;
    }

    public static final class menu {
        private menu() {}
        public static final int main_menu = 2131558400;
    }

    public static final class raw {
        private raw() {}
        public static final int aboutlibraries = 2131755008;
    }

    public static final class string {
        private string() {}
        public static final int app_name = 2131820572;
        public static final int fourthtools_by_gardara = 2131820596;
        public static final int gitlab_link = 2131820597;
        public static final int temp_share_disclaimer = 2131820717;
        public static final int title_activity_settings = 2131820719;
    }

    public static final class style {
        private style() {}
        public static final int MainAppTheme = 2131886356;
        public static final int MaterialAlertDialogButtonStyle = 2131886376;
        public static final int MaterialAlertDialogStyle = 2131886377;
        public static final int calculatorBtn = 2131887167;
        public static final int calculatorClearBtn = 2131887168;
        public static final int calculatorCtrlBtn = 2131887169;
        public static final int calculatorOperatorBtn = 2131887170;
    }

    public static final class xml {
        private xml() {}
        public static final int root_preferences = 2132017152;
    }
}
