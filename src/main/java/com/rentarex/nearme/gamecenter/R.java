package com.rentarex.nearme.gamecenter;

public final class R {
    public static final class attr {
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 0x7f070000;
        public static final int activity_vertical_margin = 0x7f070001;
    }

    public static final class drawable {
        public static final int app_banner = 0x7f020000;
        public static final int app_icon = 0x7f020001;
        public static final int ic_launcher = 0x7f020002;
        public static final int notify_icon_small = 0x7f020003;
        public static final int unity_white_logo = 0x7f020004;
    }

    public static final class id {
        public static final int action_settings = 0x7f0a0003;
        public static final int emailText = 0x7f0a0000;
        public static final int loginButton = 0x7f0a0002;
        public static final int passwordText = 0x7f0a0001;
    }

    public static final class layout {
        public static final int activity_main = 0x7f030000;
        public static final int activity_splash = 0x7f030001;
        public static final int udp_login_activity = 0x7f030002;
    }

    public static final class menu {
        public static final int main = 0x7f090000;
    }

    public static final class raw {
        public static final int soundnofi = 0x7f050000;
    }

    public static final class string {
        public static final int action_settings = 0x7f060002;
        public static final int app_name = 0x7f060000;
        public static final int email = 0x7f060003;
        public static final int hello_world = 0x7f060001;
        public static final int login = 0x7f060004;
        public static final int password = 0x7f060005;
    }

    public static final class style {
        public static final int AppBaseTheme = 0x7f080000;
        public static final int AppTheme = 0x7f080001;
        public static final int Theme_Dialog_Custom = 0x7f080002;
        public static final int UnityThemeSelector = 0x7f080003;
    }

    public static final class xml {
        public static final int gdt_file_path = 0x7f040000;
    }
}
