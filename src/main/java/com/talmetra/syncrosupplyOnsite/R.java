package com.talmetra.syncrosupplyOnsite;

public final class R {

    private R() {
    }

    public static final class color {
        public static int ic_launcher_background = 2131099766;

        private color() {
        }
    }

    public static final class drawable {
        public static int ic_launcher_background = 2131230892;
        public static int ic_launcher_foreground = 2131230893;
        public static int splash = 2131230984;

        private drawable() {
        }
    }

    public static final class layout {
        public static int activity_main = 2131492893;

        private layout() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131689472;
        public static int ic_launcher_background = 2131689473;
        public static int ic_launcher_foreground = 2131689474;
        public static int ic_launcher_round = 2131689475;

        private mipmap() {
        }
    }

    public static final class string {
        public static int app_name = 2131886108;
        public static int custom_url_scheme = 2131886181;
        public static int default_web_client_id = 2131886182;
        public static int gcm_defaultSenderId = 2131886193;
        public static int google_api_key = 2131886194;
        public static int google_app_id = 2131886195;
        public static int google_crash_reporting_api_key = 2131886196;
        public static int package_name = 2131886348;
        public static int project_id = 2131886409;
        public static int title_activity_main = 2131886483;

        private string() {
        }
    }

    public static final class style {
        public static int AppTheme = 2131951627;
        public static int AppTheme_NoActionBar = 2131951628;
        public static int AppTheme_NoActionBarLaunch = 2131951629;

        private style() {
        }
    }

    public static final class xml {
        public static int config = 2132082690;
        public static int file_paths = 2132082691;
        public static int network_security_config = 2132082693;

        private xml() {
        }
    }

}
