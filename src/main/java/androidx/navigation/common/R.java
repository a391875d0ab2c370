package androidx.navigation.common;

public final class R {

    private R(){}

    public static final class attr {
        private attr() {}
        public static final int action = 2130903051;
        public static final int argType = 2130903110;
        public static final int destination = 2130903395;
        public static final int enterAnim = 2130903456;
        public static final int exitAnim = 2130903468;
        public static final int launchSingleTop = 2130903651;
        public static final int mimeType = 2130903810;
        public static final int nullable = 2130903881;
        public static final int popEnterAnim = 2130903926;
        public static final int popExitAnim = 2130903927;
        public static final int popUpTo = 2130903928;
        public static final int popUpToInclusive = 2130903929;
        public static final int popUpToSaveState = 2130903930;
        public static final int restoreState = 2130903975;
        public static final int route = 2130903981;
        public static final int startDestination = 2130904054;
        public static final int uri = 2130904272;
    }

    public static final class styleable {
        private styleable() {}
        public static final int[] NavAction = {0x10100d0, 0x7f030163, 0x7f0301a0, 0x7f0301ac, 0x7f030263, 0x7f030376, 0x7f030377, 0x7f030378, 0x7f030379, 0x7f03037a, 0x7f0303a7};
        public static final int NavAction_android_id = 0;
        public static final int NavAction_destination = 1;
        public static final int NavAction_enterAnim = 2;
        public static final int NavAction_exitAnim = 3;
        public static final int NavAction_launchSingleTop = 4;
        public static final int NavAction_popEnterAnim = 5;
        public static final int NavAction_popExitAnim = 6;
        public static final int NavAction_popUpTo = 7;
        public static final int NavAction_popUpToInclusive = 8;
        public static final int NavAction_popUpToSaveState = 9;
        public static final int NavAction_restoreState = 10;
        public static final int[] NavArgument = {0x1010003, 0x10101ed, 0x7f030046, 0x7f030349};
        public static final int NavArgument_android_defaultValue = 1;
        public static final int NavArgument_android_name = 0;
        public static final int NavArgument_argType = 2;
        public static final int NavArgument_nullable = 3;
        public static final int[] NavDeepLink = {0x10104ee, 0x7f03000b, 0x7f030302, 0x7f0304d0};
        public static final int NavDeepLink_action = 1;
        public static final int NavDeepLink_android_autoVerify = 0;
        public static final int NavDeepLink_mimeType = 2;
        public static final int NavDeepLink_uri = 3;
        public static final int[] NavGraphNavigator = {0x7f0303f6};
        public static final int NavGraphNavigator_startDestination = 0;
        public static final int[] Navigator = {0x1010001, 0x10100d0, 0x7f0303ad};
        public static final int Navigator_android_id = 1;
        public static final int Navigator_android_label = 0;
        public static final int Navigator_route = 2;
    }
}
