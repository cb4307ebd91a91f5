package com.privino.virus;

public final class R {
    private R() {
    }

    public static final class array {
        public static int ad_bannerview_type_array = 2130903040;
        public static int background_color_array = 2130903044;
        public static int code_snippet_banner_template = 2130903045;
        public static int code_snippet_mediumrect_template = 2130903046;

        private array() {
        }
    }

    public static final class color {
        public static int colorAccent = 2131099787;
        public static int colorPrimary = 2131099788;
        public static int colorPrimaryDark = 2131099789;

        private color() {
        }
    }

    public static final class drawable {
        public static int icon = 2131231239;
        public static int icon100 = 2131231240;

        private drawable() {
        }
    }

    public static final class id {
        public static int ad_advertiser = 2131361864;
        public static int ad_app_icon = 2131361865;
        public static int ad_body = 2131361866;
        public static int ad_call_to_action = 2131361867;
        public static int ad_choices_container = 2131361868;
        public static int ad_headline = 2131361871;
        public static int ad_media = 2131361872;
        public static int ad_price = 2131361875;
        public static int ad_stars = 2131361876;
        public static int ad_store = 2131361877;
        public static int backgroundColorSpinner = 2131362315;
        public static int footer = 2131362428;
        public static int load_native_ad_button = 2131362520;
        public static int nativeAdTemplateContainer = 2131362533;
        public static int native_ad_body = 2131362534;
        public static int native_ad_call_to_action = 2131362535;
        public static int native_ad_container = 2131362536;
        public static int native_ad_icon = 2131362537;
        public static int native_ad_media = 2131362538;
        public static int native_ad_social_context = 2131362539;
        public static int native_ad_sponsored_label = 2131362540;
        public static int native_ad_status = 2131362541;
        public static int native_ad_title = 2131362542;
        public static int reloadAdButton = 2131362586;
        public static int seekBar = 2131362612;
        public static int showCodeButton = 2131362617;
        public static int simplecustom_caption = 2131362623;
        public static int simplecustom_headline = 2131362624;
        public static int simplecustom_media_placeholder = 2131362625;
        public static int status = 2131362650;
        public static int templateContainer = 2131362672;

        private id() {
        }
    }

    public static final class layout {
        public static int ad_simple_custom_template = 2131558433;
        public static int ad_unified = 2131558434;
        public static int ad_unified_2 = 2131558435;
        public static int ad_unified_3 = 2131558436;
        public static int fragment_native_ad_sample = 2131558588;
        public static int fragment_native_ad_template = 2131558589;
        public static int native_ad_unit = 2131558624;

        private layout() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131689472;
        public static int ic_launcher_round = 2131689473;
        public static int icon = 2131689474;

        private mipmap() {
        }
    }

    public static final class string {
        public static int ad_attribution = 2131886108;
        public static int ad_clicked = 2131886109;
        public static int ad_load_failed = 2131886111;
        public static int ad_loaded = 2131886112;
        public static int ad_loading = 2131886113;
        public static int adview_type = 2131886115;
        public static int app_name = 2131886306;
        public static int copy_right = 2131886362;
        public static int debug_settings = 2131886364;
        public static int default_web_client_id = 2131886365;
        public static int destroy_ad = 2131886367;
        public static int enable_rewarded_interstitial = 2131886385;
        public static int facebook_app_id = 2131886395;
        public static int facebook_client_token = 2131886396;
        public static int fb_login_protocol_scheme = 2131886400;
        public static int gcm_defaultSenderId = 2131886401;
        public static int google_api_key = 2131886402;
        public static int google_app_id = 2131886403;
        public static int google_crash_reporting_api_key = 2131886404;
        public static int google_storage_bucket = 2131886405;
        public static int icon_desc = 2131886412;
        public static int image_desc = 2131886413;
        public static int load_instream_video = 2131886414;
        public static int load_interstitial = 2131886415;
        public static int load_native_ad = 2131886416;
        public static int load_native_ads_hscroll = 2131886417;
        public static int load_native_ads_recycler = 2131886418;
        public static int load_native_ads_template = 2131886419;
        public static int load_other_native_ads = 2131886420;
        public static int load_rewarded_video = 2131886421;
        public static int loading_status = 2131886422;
        public static int project_id = 2131886444;
        public static int refresh_now = 2131886445;
        public static int reload_native_ads_hscroll = 2131886446;
        public static int select_sample = 2131886455;
        public static int show_ad = 2131886456;
        public static int show_code = 2131886457;
        public static int sponsored = 2131886462;
        public static int style = 2131886464;

        private string() {
        }
    }

    public static final class style {
        public static int AppTheme = 2131951655;
        public static int AppTheme_AdAttribution = 2131951656;

        private style() {
        }
    }

    public static final class xml {
        public static int gma_ad_services_config = 2132082690;
        public static int network_security_config = 2132082692;
        public static int remote_config_defautls = 2132082693;

        private xml() {
        }
    }
}
