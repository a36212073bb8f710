package com.daltero.capacitor.managedconfig;

public final class R {
    private R() {
    }
    public static final class array {
        public static int browser_type_values = 2130903040;
        public static int browser_types = 2130903041;
        private array() {
        }
    }

    public static final class string {
        public static int preferences_disable_host_config_description = 2131886373;
        public static int preferences_disable_host_config_title = 2131886374;
        public static int preferences_font_size_scale_description = 2131886376;
        public static int preferences_font_size_scale_title = 2131886377;
        public static int preferences_force_phone_description = 2131886378;
        public static int preferences_force_phone_title = 2131886379;
        public static int preferences_force_portrait_description = 2131886380;
        public static int preferences_force_portrait_title = 2131886381;
        public static int preferences_general_description = 2131886387;
        public static int preferences_general_title = 2131886388;
        public static int preferences_keyboard_scanning_description = 2131886393;
        public static int preferences_keyboard_scanning_title = 2131886394;
        public static int preferences_native_http_description = 2131886396;
        public static int preferences_native_http_title = 2131886397;
        public static int preferences_scanning_description = 2131886403;
        public static int preferences_scanning_title = 2131886404;
        public static int server_config_acrvalues_description = 2131886426;
        public static int server_config_acrvalues_title = 2131886427;
        public static int server_config_active_description = 2131886428;
        public static int server_config_active_title = 2131886429;
        public static int server_config_authcodeurl_description = 2131886430;
        public static int server_config_authcodeurl_title = 2131886431;
        public static int server_config_browser_type_description = 2131886432;
        public static int server_config_browser_type_title = 2131886433;
        public static int server_config_clientid_description = 2131886434;
        public static int server_config_clientid_title = 2131886435;
        public static int server_config_customer_description = 2131886436;
        public static int server_config_customer_title = 2131886437;
        public static int server_config_disable_at_hash_description = 2131886438;
        public static int server_config_disable_at_hash_title = 2131886439;
        public static int server_config_issuer_description = 2131886440;
        public static int server_config_issuer_title = 2131886441;
        public static int server_config_logout_redirect_uri_description = 2131886442;
        public static int server_config_logout_redirect_uri_title = 2131886443;
        public static int server_config_logouturl_description = 2131886444;
        public static int server_config_logouturl_title = 2131886445;
        public static int server_config_name_description = 2131886446;
        public static int server_config_name_title = 2131886447;
        public static int server_config_noauth_description = 2131886448;
        public static int server_config_noauth_title = 2131886449;
        public static int server_config_oauth_description = 2131886450;
        public static int server_config_oauth_title = 2131886451;
        public static int server_config_redirect_uri_description = 2131886452;
        public static int server_config_redirect_uri_title = 2131886453;
        public static int server_config_remember_credentials_description = 2131886454;
        public static int server_config_remember_credentials_title = 2131886455;
        public static int server_config_resource_description = 2131886456;
        public static int server_config_resource_title = 2131886457;
        public static int server_config_scope_description = 2131886458;
        public static int server_config_scope_title = 2131886459;
        public static int server_config_send_credentials_in_body_description = 2131886460;
        public static int server_config_send_credentials_in_body_title = 2131886461;
        public static int server_config_server_description = 2131886462;
        public static int server_config_server_title = 2131886463;
        public static int server_config_servers_description = 2131886464;
        public static int server_config_servers_title = 2131886465;
        public static int server_config_skip_issuer_check_description = 2131886466;
        public static int server_config_skip_issuer_check_title = 2131886467;
        public static int server_config_skip_token_revocation_description = 2131886468;
        public static int server_config_skip_token_revocation_title = 2131886469;
        public static int server_config_tenant_description = 2131886470;
        public static int server_config_tenant_title = 2131886471;
        public static int server_config_tokenurl_description = 2131886472;
        public static int server_config_tokenurl_title = 2131886473;
        public static int server_config_type_description = 2131886474;
        public static int server_config_type_title = 2131886475;
        public static int server_config_url_description = 2131886476;
        public static int server_config_url_title = 2131886477;
        public static int server_config_usepkce_description = 2131886478;
        public static int server_config_usepkce_title = 2131886479;
        public static int use_proprietary_scanner_description = 2131886485;
        public static int use_proprietary_scanner_title = 2131886486;

        private string() {
        }
    }

    public static final class xml {
        public static int cg3_app_restrictions = 2132082689;

        private xml() {
        }
    }

}
