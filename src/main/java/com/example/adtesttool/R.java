package com.example.adtesttool;

public final class R {
    private R() {
    }

    public static final class color {
        private color() {
        }

        public static final int ttt_callback_color_selector = 2130968789;

        public static final int ttt_color_333 = 2130968790;

        public static final int ttt_color_666 = 2130968791;

        public static final int ttt_color_999 = 2130968792;

        public static final int ttt_color_title = 2130968793;

        public static final int ttt_load_status_color_selector = 2130968794;
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int ttt_ad_cover_btn_begin_bg = 2131100255;

        public static final int ttt_ad_load_bg_selector = 2131100256;

        public static final int ttt_ad_load_btn_bg_shape = 2131100257;

        public static final int ttt_ad_load_fail_bg_shape = 2131100258;

        public static final int ttt_ad_load_success_bg_shape = 2131100259;

        public static final int ttt_ad_unload_bg_shape = 2131100260;

        public static final int ttt_alert_selector = 2131100261;

        public static final int ttt_arrow_selector = 2131100262;

        public static final int ttt_btn_bg_blue = 2131100263;

        public static final int ttt_btn_bg_creative = 2131100264;

        public static final int ttt_btn_bg_red = 2131100265;

        public static final int ttt_card_bg = 2131100266;

        public static final int ttt_dialog_bg_shape = 2131100267;

        public static final int ttt_dislike_icon = 2131100268;

        public static final int ttt_mediation_card_bg = 2131100269;

        public static final int ttt_mute = 2131100270;

        public static final int ttt_rit_bidding_bg_shape = 2131100271;
    }

    public static final class id {
        private id() {
        }

        public static final int ad_contentPanel = 2131165244;

        public static final int ad_id = 2131165245;

        public static final int ad_id_tv = 2131165246;

        public static final int ad_list = 2131165247;

        public static final int ad_load_btn = 2131165248;

        public static final int ad_load_desc = 2131165249;

        public static final int ad_load_status = 2131165250;

        public static final int ad_load_title = 2131165251;

        public static final int ad_title_creative_btn_layout = 2131165252;

        public static final int ad_type = 2131165253;

        public static final int adapter_no_fit = 2131165254;

        public static final int adapter_status = 2131165255;

        public static final int adapter_version = 2131165256;

        public static final int adn_icon = 2131165258;

        public static final int adn_info = 2131165259;

        public static final int adn_layout = 2131165260;

        public static final int adn_list = 2131165261;

        public static final int adn_name = 2131165262;

        public static final int adn_no_fit = 2131165263;

        public static final int adn_num = 2131165264;

        public static final int adn_type = 2131165265;

        public static final int adn_version = 2131165266;

        public static final int adns_info = 2131165267;

        public static final int app_id = 2131165271;

        public static final int app_key = 2131165272;

        public static final int back_view = 2131165275;

        public static final int banner_container = 2131165276;

        public static final int bidding_ad = 2131165280;

        public static final int btn_listitem_creative = 2131165291;

        public static final int btn_listitem_remove = 2131165292;

        public static final int btn_listitem_stop = 2131165293;

        public static final int callback_content = 2131165298;

        public static final int callback_info_layout = 2131165299;

        public static final int callback_layout = 2131165300;

        public static final int callback_list = 2131165301;

        public static final int callback_name = 2131165302;

        public static final int cancel_btn = 2131165304;

        public static final int config_is_load = 2131165317;

        public static final int confirm_btn = 2131165318;

        public static final int detail = 2131165330;

        public static final int device_id = 2131165331;

        public static final int feed_container = 2131165341;

        public static final int icon_source_layout = 2131165361;

        public static final int iv_listitem_dislike = 2131165371;

        public static final int iv_listitem_dislike_layout = 2131165372;

        public static final int iv_listitem_express = 2131165373;

        public static final int iv_listitem_icon = 2131165374;

        public static final int iv_listitem_image = 2131165375;

        public static final int iv_listitem_image1 = 2131165376;

        public static final int iv_listitem_image2 = 2131165377;

        public static final int iv_listitem_image3 = 2131165378;

        public static final int iv_listitem_video = 2131165379;

        public static final int layout_image_group = 2131165814;

        public static final int manifest_status = 2131165826;

        public static final int msdk_version = 2131165930;

        public static final int orientation_info = 2131165942;

        public static final int orientation_layout = 2131165943;

        public static final int orientation_type = 2131165944;

        public static final int orientation_type_edit = 2131165945;

        public static final int os = 2131165946;

        public static final int progress_bar = 2131165956;

        public static final int progress_text = 2131165960;

        public static final int radio_express1 = 2131165963;

        public static final int radio_express2 = 2131165964;

        public static final int radio_group = 2131165965;

        public static final int radio_horizontal = 2131165966;

        public static final int radio_native = 2131165967;

        public static final int radio_vertical = 2131165968;

        public static final int render_info = 2131165970;

        public static final int render_type = 2131165971;

        public static final int render_type_edit = 2131165972;

        public static final int right_arrow = 2131165974;

        public static final int rit_id = 2131165977;

        public static final int sdk_status = 2131165989;

        public static final int slot_id = 2131166040;

        public static final int slot_id_info = 2131166041;

        public static final int slot_id_tv = 2131166042;

        public static final int slot_layout = 2131166043;

        public static final int slot_list = 2131166044;

        public static final int slot_load_status = 2131166045;

        public static final int space_bottom = 2131166050;

        public static final int space_top = 2131166051;

        public static final int splash_container = 2131166053;

        public static final int test_app_name = 2131166075;

        public static final int title = 2131166083;

        public static final int title_desc = 2131166086;

        public static final int title_layout = 2131166087;

        public static final int tt_ad_logo = 2131166093;

        public static final int tv_content = 2131166118;

        public static final int tv_listitem_ad_desc = 2131166121;

        public static final int tv_listitem_ad_source = 2131166122;

        public static final int tv_listitem_ad_title = 2131166123;

        public static final int tv_source_desc_layout = 2131166130;

        public static final int type_info = 2131166134;
    }

    public static final class layout {
        private layout() {
        }

        public static final int ttt_activity_ad_rit = 2131296475;

        public static final int ttt_activity_ad_slot = 2131296476;

        public static final int ttt_activity_adn_detail = 2131296477;

        public static final int ttt_activity_adn_main = 2131296478;

        public static final int ttt_activity_base = 2131296479;

        public static final int ttt_activity_base_header = 2131296480;

        public static final int ttt_activity_test = 2131296481;

        public static final int ttt_activity_test_main = 2131296482;

        public static final int ttt_ad_list_child_item = 2131296483;

        public static final int ttt_ad_list_group_item = 2131296484;

        public static final int ttt_adn_list_item = 2131296485;

        public static final int ttt_callback_list_item = 2131296486;

        public static final int ttt_dialog_orientation_select = 2131296487;

        public static final int ttt_dialog_render_select = 2131296488;

        public static final int ttt_listitem_ad_download_btn_layout = 2131296489;

        public static final int ttt_listitem_ad_group_pic = 2131296490;

        public static final int ttt_listitem_ad_icon_source_layout = 2131296491;

        public static final int ttt_listitem_ad_large_pic = 2131296492;

        public static final int ttt_listitem_ad_large_video = 2131296493;

        public static final int ttt_listitem_ad_native_express = 2131296494;

        public static final int ttt_listitem_ad_small_pic = 2131296495;

        public static final int ttt_listitem_ad_title_creative_btn_layout = 2131296496;

        public static final int ttt_listitem_ad_vertical_pic = 2131296497;

        public static final int ttt_msdk_info_layout = 2131296498;

        public static final int ttt_rit_info_layout = 2131296499;

        public static final int ttt_slot_info_layout = 2131296500;

        public static final int ttt_slot_list_item = 2131296501;
    }

    public static final class mipmap {
        private mipmap() {
        }

        public static final int ttt_alert_error = 2131361808;

        public static final int ttt_alert_success = 2131361809;

        public static final int ttt_alert_warning = 2131361810;

        public static final int ttt_arrow_down = 2131361811;

        public static final int ttt_arrow_right = 2131361812;

        public static final int ttt_back_icon = 2131361813;

        public static final int ttt_icon_admob = 2131361814;

        public static final int ttt_icon_baidu = 2131361815;

        public static final int ttt_icon_gdt = 2131361816;

        public static final int ttt_icon_klevin = 2131361817;

        public static final int ttt_icon_ks = 2131361818;

        public static final int ttt_icon_mintegral = 2131361819;

        public static final int ttt_icon_pangle = 2131361820;

        public static final int ttt_icon_sigmob = 2131361821;

        public static final int ttt_icon_unity = 2131361822;
    }
}
