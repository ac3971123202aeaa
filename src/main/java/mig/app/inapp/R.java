package mig.app.inapp;

public final class R {
	/** Drawable resources */
	public static final class drawable {
		public static final int delete = 0x7f02011e;
		public static final int delete_s = 0x7f02011f;
		public static final int icon = 0x7f0201b5;
		public static final int inapp_action = 0x7f0201bd;
		public static final int inapp_action_gray = 0x7f0201be;
		public static final int inapp_app_btn_bg = 0x7f0201bf;
		public static final int inapp_app_row_round = 0x7f0201c0;
		public static final int inapp_app_tab_btn_bg = 0x7f0201c1;
		public static final int inapp_arrow = 0x7f0201c2;
		public static final int inapp_background = 0x7f0201c3;
		public static final int inapp_btn_close = 0x7f0201c4;
		public static final int inapp_cancel_red = 0x7f0201c5;
		public static final int inapp_cart = 0x7f0201c6;
		public static final int inapp_checkbox = 0x7f0201c7;
		public static final int inapp_checkbox_s = 0x7f0201c8;
		public static final int inapp_chkbox = 0x7f0201c9;
		public static final int inapp_circle = 0x7f0201ca;
		public static final int inapp_circle_orange = 0x7f0201cb;
		public static final int inapp_circle_purple = 0x7f0201cc;
		public static final int inapp_circle_red = 0x7f0201cd;
		public static final int inapp_close = 0x7f0201ce;
		public static final int inapp_close_s = 0x7f0201cf;
		public static final int inapp_coins = 0x7f0201d0;
		public static final int inapp_credits = 0x7f0201d1;
		public static final int inapp_credits1 = 0x7f0201d2;
		public static final int inapp_credits_bg_header = 0x7f0201d3;
		public static final int inapp_credits_bg_header_s = 0x7f0201d4;
		public static final int inapp_credits_gray = 0x7f0201d5;
		public static final int inapp_credits_header = 0x7f0201d6;
		public static final int inapp_credits_prompt = 0x7f0201d7;
		public static final int inapp_credits_prompt_green = 0x7f0201d8;
		public static final int inapp_credits_prompt_red = 0x7f0201d9;
		public static final int inapp_download = 0x7f0201da;
		public static final int inapp_download_gray = 0x7f0201db;
		public static final int inapp_header_vertical_divider = 0x7f0201dc;
		public static final int inapp_icon = 0x7f0201dd;
		public static final int inapp_lock_gray = 0x7f0201de;
		public static final int inapp_multi_app = 0x7f0201df;
		public static final int inapp_refresh = 0x7f0201e0;
		public static final int inapp_refresh_s = 0x7f0201e1;
		public static final int inapp_refresh_un = 0x7f0201e2;
		public static final int inapp_rounded = 0x7f0201e3;
		public static final int inapp_share = 0x7f0201e4;
		public static final int inapp_share_gray = 0x7f0201e5;
		public static final int inapp_shop_icon = 0x7f0201e6;
		public static final int inapp_tick = 0x7f0201e7;
		public static final int inapp_tick_blue = 0x7f0201e8;
		public static final int inapp_tick_gray = 0x7f0201e9;
		public static final int inapp_total_credit = 0x7f0201ea;
		public static final int inapp_transp = 0x7f0201eb;
		public static final int inapp_vertical_divider = 0x7f0201ec;
		public static final int info = 0x7f0201ed;
		public static final int info_s = 0x7f0201ee;
		public static final int newfooter = 0x7f020238;
		public static final int save = 0x7f020275;
		public static final int save_s = 0x7f020276;
		public static final int selection_stri_trans = 0x7f02027a;
		public static final int selection_strip = 0x7f02027b;
		public static final int share = 0x7f02027d;
		public static final int share_s = 0x7f02027f;

		public static final int com_facebook_button_blue = 0x7f0200c3;
		public static final int com_facebook_button_blue_focused = 0x7f0200c4;
		public static final int com_facebook_button_blue_normal = 0x7f0200c5;
		public static final int com_facebook_button_blue_pressed = 0x7f0200c6;
		public static final int com_facebook_button_check = 0x7f0200c7;
		public static final int com_facebook_button_check_off = 0x7f0200c8;
		public static final int com_facebook_button_check_on = 0x7f0200c9;
		public static final int com_facebook_button_grey_focused = 0x7f0200ca;
		public static final int com_facebook_button_grey_normal = 0x7f0200cb;
		public static final int com_facebook_button_grey_pressed = 0x7f0200cc;
		public static final int com_facebook_close = 0x7f0200cd;
		public static final int com_facebook_inverse_icon = 0x7f0200ce;
		public static final int com_facebook_list_divider = 0x7f0200cf;
		public static final int com_facebook_list_section_header_background = 0x7f0200d0;
		public static final int com_facebook_loginbutton_silver = 0x7f0200d1;
		public static final int com_facebook_logo = 0x7f0200d2;
		public static final int com_facebook_picker_default_separator_color = 0x7f02030f;
		public static final int com_facebook_picker_item_background = 0x7f0200d3;
		public static final int com_facebook_picker_list_focused = 0x7f0200d4;
		public static final int com_facebook_picker_list_longpressed = 0x7f0200d5;
		public static final int com_facebook_picker_list_pressed = 0x7f0200d6;
		public static final int com_facebook_picker_list_selector = 0x7f0200d7;
		public static final int com_facebook_picker_list_selector_background_transition = 0x7f0200d8;
		public static final int com_facebook_picker_list_selector_disabled = 0x7f0200d9;
		public static final int com_facebook_picker_magnifier = 0x7f0200da;
		public static final int com_facebook_picker_top_button = 0x7f0200db;
		public static final int com_facebook_place_default_icon = 0x7f0200dc;
		public static final int com_facebook_profile_default_icon = 0x7f0200dd;
		public static final int com_facebook_profile_picture_blank_portrait = 0x7f0200de;
		public static final int com_facebook_profile_picture_blank_square = 0x7f0200df;
		public static final int com_facebook_top_background = 0x7f0200e0;
		public static final int com_facebook_top_button = 0x7f0200e1;
		public static final int com_facebook_usersettingsfragment_background_gradient = 0x7f0200e2;
		public static final int fb_like_btn = 0x7f02017e;
		public static final int fb_like_btn_selected = 0x7f02017f;
	}

	/** Id resources */
	public static final class id {
		public static final int app_desc_ll = 0x7f0e02d0;
		public static final int app_first_btn = 0x7f0e02a8;
		public static final int app_first_view = 0x7f0e02a9;
		public static final int app_header_txt = 0x7f0e02a1;
		public static final int app_icon = 0x7f0e02db;
		public static final int app_icon_trial = 0x7f0e02c0;
		public static final int app_second_btn = 0x7f0e02aa;
		public static final int app_second_view = 0x7f0e02ab;
		public static final int app_tabs = 0x7f0e02a7;
		public static final int applist_refresh = 0x7f0e02a2;
		public static final int btn_actionicon = 0x7f0e029f;
		public static final int btn_buynow_green = 0x7f0e02c5;
		public static final int btn_buynow_red = 0x7f0e02c8;
		public static final int btn_cancel = 0x7f0e02bb;
		public static final int btn_carticon = 0x7f0e02d4;
		public static final int btn_dialog_Get_frame = 0x7f0e02bd;
		public static final int btn_dialog_btn_pro = 0x7f0e02c4;
		public static final int btn_downloadicon = 0x7f0e029d;
		public static final int btn_full_credits = 0x7f0e02e1;
		public static final int btn_full_price = 0x7f0e02e2;
		public static final int btn_inapp = 0x7f0e02a6;
		public static final int btn_shareicon = 0x7f0e029e;
		public static final int btnbuy = 0x7f0e02f7;
		public static final int btnbuyCoin = 0x7f0e02f6;
		public static final int buy_title = 0x7f0e02e6;
		public static final int chk_dontshow = 0x7f0e02c7;
		public static final int coin_update_layout = 0x7f0e02a3;
		public static final int com_facebook_login_activity_progress_bar = 0x7f0e01be;
		public static final int com_facebook_picker_activity_circle = 0x7f0e01bd;
		public static final int com_facebook_picker_checkbox = 0x7f0e01c0;
		public static final int com_facebook_picker_checkbox_stub = 0x7f0e01c4;
		public static final int com_facebook_picker_divider = 0x7f0e01c8;
		public static final int com_facebook_picker_done_button = 0x7f0e01c7;
		public static final int com_facebook_picker_image = 0x7f0e01c1;
		public static final int com_facebook_picker_list_section_header = 0x7f0e01c5;
		public static final int com_facebook_picker_list_view = 0x7f0e01bc;
		public static final int com_facebook_picker_profile_pic_stub = 0x7f0e01c2;
		public static final int com_facebook_picker_row_activity_circle = 0x7f0e01bf;
		public static final int com_facebook_picker_search_text = 0x7f0e01cd;
		public static final int com_facebook_picker_title = 0x7f0e01c3;
		public static final int com_facebook_picker_title_bar = 0x7f0e01ca;
		public static final int com_facebook_picker_title_bar_stub = 0x7f0e01c9;
		public static final int com_facebook_picker_top_bar = 0x7f0e01c6;
		public static final int com_facebook_search_bar_view = 0x7f0e01cc;
		public static final int com_facebook_usersettingsfragment_login_button = 0x7f0e01d0;
		public static final int com_facebook_usersettingsfragment_logo_image = 0x7f0e01ce;
		public static final int com_facebook_usersettingsfragment_profile_name = 0x7f0e01cf;
		public static final int credits_headfree = 0x7f0e02bf;
		public static final int credits_title = 0x7f0e02e5;
		public static final int credits_title_frame = 0x7f0e02be;
		public static final int dialog_btn_close = 0x7f0e02b1;
		public static final int dialog_icon = 0x7f0e02b5;
		public static final int divider = 0x7f0e029c;
		public static final int feature_name_frame = 0x7f0e02dc;
		public static final int icon = 0x7f0e02fb;
		public static final int imageviewcart = 0x7f0e02ce;
		public static final int imgIcon = 0x7f0e02f4;
		public static final int img_banner = 0x7f0e029b;
		public static final int img_buy_credits_icon = 0x7f0e02cc;
		public static final int img_free_tick = 0x7f0e02ef;
		public static final int img_pkg_icon = 0x7f0e0298;
		public static final int img_pkg_icon_mycredits = 0x7f0e02d1;
		public static final int img_pro_tick = 0x7f0e02f1;
		public static final int img_redeem_icon = 0x7f0e02d5;
		public static final int in_nodata = 0x7f0e02e8;
		public static final int inappList = 0x7f0e02e7;
		public static final int inapp_desc = 0x7f0e02f8;
		public static final int inapp_fragmentlist = 0x7f0e02c9;
		public static final int inapp_no_data = 0x7f0e02ca;
		public static final int inapp_row_bottom = 0x7f0e02f9;
		public static final int inapp_row_outer = 0x7f0e02f3;
		public static final int inapp_row_top = 0x7f0e02f2;
		public static final int label = 0x7f0e02fc;
		public static final int landing_btn_download = 0x7f0e02b2;
		public static final int landing_frame = 0x7f0e02af;
		public static final int landing_page_layout = 0x7f0e02ad;
		public static final int large = 0x7f0e0014;
		public static final int ll1 = 0x7f0e02b4;
		public static final int ll2 = 0x7f0e02b8;
		public static final int ll_all_button = 0x7f0e0297;
		public static final int ll_app_details = 0x7f0e0296;
		public static final int ll_pro_outer = 0x7f0e02ed;
		public static final int ll_refreash = 0x7f0e02a5;
		public static final int llfullapp = 0x7f0e02e0;
		public static final int lst_applist = 0x7f0e0295;
		public static final int lst_profree = 0x7f0e02ea;
		public static final int lst_share = 0x7f0e02fa;
		public static final int no_data = 0x7f0e00e5;
		public static final int normal = 0x7f0e0015;
		public static final int picker_subtitle = 0x7f0e01cb;
		public static final int pro_bottom = 0x7f0e02eb;
		public static final int pro_top = 0x7f0e02e9;
		public static final int progress = 0x7f0e02ae;
		public static final int reedemed_ll = 0x7f0e02d7;
		public static final int rel_lay_full_app_id = 0x7f0e02da;
		public static final int relativeLayout1 = 0x7f0e00b9;
		public static final int rlfeature_tags = 0x7f0e02e3;
		public static final int select_duc = 0x7f0e02d8;
		public static final int separator_black = 0x7f0e02ba;
		public static final int separator_black_vertical = 0x7f0e02bc;
		public static final int separator_blue = 0x7f0e02c2;
		public static final int separator_red = 0x7f0e02b7;
		public static final int small = 0x7f0e0016;
		public static final int strip_feature_title = 0x7f0e02e4;
		public static final int sub_name = 0x7f0e02ee;
		public static final int textview_apptitle = 0x7f0e02dd;
		public static final int textview_appversion_head = 0x7f0e02de;
		public static final int textview_featuredesc = 0x7f0e02df;
		public static final int txt_buy_credits = 0x7f0e02cd;
		public static final int txt_credits = 0x7f0e02a0;
		public static final int txt_credits_value = 0x7f0e02cb;
		public static final int txt_dialog_header = 0x7f0e02b6;
		public static final int txt_dialog_msg = 0x7f0e02b9;
		public static final int txt_dialog_title = 0x7f0e02c1;
		public static final int txt_free_tick = 0x7f0e02f0;
		public static final int txt_new_earned_credits = 0x7f0e02c6;
		public static final int txt_pkg_datetime_mycredits = 0x7f0e02d3;
		public static final int txt_pkg_decscription = 0x7f0e029a;
		public static final int txt_pkg_title = 0x7f0e0299;
		public static final int txt_pkg_title_mycredits = 0x7f0e02d2;
		public static final int txt_pro_name = 0x7f0e02ec;
		public static final int txt_total_coin = 0x7f0e02d9;
		public static final int txt_total_coins_applist = 0x7f0e02a4;
		public static final int txt_trial_msg = 0x7f0e02c3;
		public static final int txtfeature_desc = 0x7f0e02b3;
		public static final int txtfeature_name = 0x7f0e02f5;
		public static final int txtfeature_name_redeem = 0x7f0e02d6;
		public static final int txttotal_coins = 0x7f0e02cf;
		public static final int vpPager = 0x7f0e02ac;
		public static final int webView = 0x7f0e02b0;
	}

	/** Layout resources */
	public static final class layout {
		public static final int inapp_app_fragment = 0x7f030059;
		public static final int inapp_applist_row = 0x7f03005a;
		public static final int inapp_appsubapplist = 0x7f03005b;
		public static final int inapp_desc = 0x7f03005c;
		public static final int inapp_dialog_get_coin = 0x7f03005d;
		public static final int inapp_dialog_inapp = 0x7f03005e;
		public static final int inapp_dialog_multi_earn = 0x7f03005f;
		public static final int inapp_dialog_nodata = 0x7f030060;
		public static final int inapp_dialog_pending_coin = 0x7f030061;
		public static final int inapp_dialog_trial_green = 0x7f030062;
		public static final int inapp_dialog_trial_red = 0x7f030063;
		public static final int inapp_dialog_wow_earn = 0x7f030064;
		public static final int inapp_fragment = 0x7f030065;
		public static final int inapp_getcredits_buy = 0x7f030066;
		public static final int inapp_header = 0x7f030067;
		public static final int inapp_history_earned = 0x7f030068;
		public static final int inapp_history_redemed = 0x7f030069;
		public static final int inapp_main = 0x7f03006a;
		public static final int inapp_pro_free_layout = 0x7f03006b;
		public static final int inapp_pro_free_row = 0x7f03006c;
		public static final int inapp_pro_sub_view = 0x7f03006d;
		public static final int inapp_row = 0x7f03006e;
		public static final int inapp_sharedialog = 0x7f03006f;
		public static final int inapp_sharedialog_row = 0x7f030070;

		public static final int com_facebook_friendpickerfragment = 0x7f030026;
		public static final int com_facebook_login_activity_layout = 0x7f030027;
		public static final int com_facebook_picker_activity_circle_row = 0x7f030028;
		public static final int com_facebook_picker_checkbox = 0x7f030029;
		public static final int com_facebook_picker_image = 0x7f03002a;
		public static final int com_facebook_picker_list_row = 0x7f03002b;
		public static final int com_facebook_picker_list_section_header = 0x7f03002c;
		public static final int com_facebook_picker_search_box = 0x7f03002d;
		public static final int com_facebook_picker_title_bar = 0x7f03002e;
		public static final int com_facebook_picker_title_bar_stub = 0x7f03002f;
		public static final int com_facebook_placepickerfragment = 0x7f030030;
		public static final int com_facebook_placepickerfragment_list_row = 0x7f030031;
		public static final int com_facebook_search_bar_layout = 0x7f030032;
		public static final int com_facebook_usersettingsfragment = 0x7f030033;
	}

	/** String resources */
	public static final class string {
		public static final int app_name = 0x7f0700db;

		public static final int already_registered = 0x7f0700d2;
		public static final int error_config = 0x7f07018b;
		public static final int gcm_deleted = 0x7f0701a0;
		public static final int gcm_error = 0x7f0701a1;
		public static final int gcm_message = 0x7f0701a2;
		public static final int gcm_recoverable_error = 0x7f0701a3;
		public static final int gcm_registered = 0x7f0701a4;
		public static final int gcm_unregistered = 0x7f0701a5;
		public static final int inapp_cancel = 0x7f0701c4;
		public static final int inapp_dlg_msg_payment_cancelled = 0x7f0701c5;
		public static final int inapp_dlg_msg_payment_success = 0x7f0701c6;
		public static final int inapp_dlg_title_error = 0x7f0701c7;
		public static final int inapp_dlg_title_payment_cancelled = 0x7f0701c8;
		public static final int inapp_dlg_title_payment_error = 0x7f0701c9;
		public static final int inapp_dlg_title_payment_success = 0x7f0701ca;
		public static final int inapp_dlg_title_samsungaccount_authentication = 0x7f0701cb;
		public static final int inapp_download = 0x7f0701cc;
		public static final int inapp_in_app_purchase = 0x7f0701cd;
		public static final int inapp_invalid_activity_params = 0x7f0701ce;
		public static final int inapp_invalid_iap_package = 0x7f0701cf;
		public static final int inapp_item_list = 0x7f0701d0;
		public static final int inapp_item_list_is_empty = 0x7f0701d1;
		public static final int inapp_item_type = 0x7f0701d2;
		public static final int inapp_items_inbox_list = 0x7f0701d3;
		public static final int inapp_items_inbox_list_is_empty = 0x7f0701d4;
		public static final int inapp_load_item_list = 0x7f0701d5;
		public static final int inapp_load_items_inbox_list = 0x7f0701d6;
		public static final int inapp_msg_authentication_has_been_cancelled = 0x7f0701d7;
		public static final int inapp_msg_failed_to_initialize_iap = 0x7f0701d8;
		public static final int inapp_msg_failed_to_load_list_of_product = 0x7f0701d9;
		public static final int inapp_msg_failed_to_load_list_of_purchase = 0x7f0701da;
		public static final int inapp_msg_iap_is_not_installed = 0x7f0701db;
		public static final int inapp_msg_iap_service_bind_failed = 0x7f0701dc;
		public static final int inapp_msg_iap_upgrade_is_requred = 0x7f0701dd;
		public static final int inapp_msg_invalid_purchase = 0x7f0701de;
		public static final int inapp_msg_payment_was_not_processed_successfully = 0x7f0701df;
		public static final int inapp_msg_success_initialize_iap = 0x7f0701e0;
		public static final int inapp_purchase_one_item = 0x7f0701e1;
		public static final int inapp_share = 0x7f0701e2;
		public static final int inapp_waiting_ing = 0x7f0701e3;
		public static final int options_clear = 0x7f070263;
		public static final int options_exit = 0x7f070264;
		public static final int options_register = 0x7f070265;
		public static final int options_unregister = 0x7f070266;
		public static final int server_register_error = 0x7f0702b6;
		public static final int server_registered = 0x7f0702b7;
		public static final int server_registering = 0x7f0702b8;
		public static final int server_unregister_error = 0x7f0702b9;
		public static final int server_unregistered = 0x7f0702ba;

		public static final int com_facebook_choose_friends = 0x7f070092;
		public static final int com_facebook_dialogloginactivity_ok_button = 0x7f070093;
		public static final int com_facebook_internet_permission_error_message = 0x7f070094;
		public static final int com_facebook_internet_permission_error_title = 0x7f070095;
		public static final int com_facebook_loading = 0x7f070096;
		public static final int com_facebook_loginview_cancel_action = 0x7f070097;
		public static final int com_facebook_loginview_log_in_button = 0x7f070098;
		public static final int com_facebook_loginview_log_out_action = 0x7f070099;
		public static final int com_facebook_loginview_log_out_button = 0x7f07009a;
		public static final int com_facebook_loginview_logged_in_as = 0x7f07009b;
		public static final int com_facebook_loginview_logged_in_using_facebook = 0x7f07009c;
		public static final int com_facebook_logo_content_description = 0x7f07009d;
		public static final int com_facebook_nearby = 0x7f07009e;
		public static final int com_facebook_picker_done_button_text = 0x7f07009f;
		public static final int com_facebook_placepicker_subtitle_catetory_only_format = 0x7f0700a0;
		public static final int com_facebook_placepicker_subtitle_format = 0x7f0700a1;
		public static final int com_facebook_placepicker_subtitle_were_here_only_format = 0x7f0700a2;
		public static final int com_facebook_requesterror_password_changed = 0x7f0700a3;
		public static final int com_facebook_requesterror_permissions = 0x7f0700a4;
		public static final int com_facebook_requesterror_reconnect = 0x7f0700a5;
		public static final int com_facebook_requesterror_relogin = 0x7f0700a6;
		public static final int com_facebook_requesterror_web_login = 0x7f0700a7;
		public static final int com_facebook_usersettingsfragment_log_in_button = 0x7f0700a8;
		public static final int com_facebook_usersettingsfragment_logged_in = 0x7f0700a9;
		public static final int com_facebook_usersettingsfragment_not_logged_in = 0x7f0700aa;
	}

	/** Style resources */
	public static final class style {
		public static final int inapp_DialogAnimation = 0x7f0a002b;
		public static final int inapp_ThemeWithCorners = 0x7f0a002c;
		public static final int inapp_ThemeWithTransparent = 0x7f0a002d;

		public static final int com_facebook_loginview_default_style = 0x7f0a0022;
		public static final int com_facebook_loginview_silver_style = 0x7f0a0023;
	}

	/** Array resources */
	public static final class array {
		public static final int duc_arrays = 0x7f0b0005;
	}

	/** Anim resources */
	public static final class anim {

		public static final int inapp_bottomright_in = 0x7f040019;
		public static final int inapp_topleft = 0x7f04001a;

	}

	/** Dimension resources */
	public static final class dimen {
		public static final int inapp_btn_desc_size = 0x7f08003a;
		public static final int inapp_btn_height = 0x7f08003b;
		public static final int inapp_btn_size = 0x7f08003c;
		public static final int inapp_btn_width = 0x7f08003d;
		public static final int inapp_dialog_btn = 0x7f08003e;
		public static final int inapp_dialog_desc = 0x7f08003f;
		public static final int inapp_dialog_header = 0x7f080040;
		public static final int inapp_feature_header = 0x7f080041;
		public static final int inapp_feture_header_text = 0x7f080042;
		public static final int inapp_icon_size = 0x7f080043;
		public static final int inapp_icon_size_full = 0x7f080044;
		public static final int inapp_icon_size_new = 0x7f080045;
		public static final int inapp_img_react = 0x7f080046;
		public static final int inapp_pro_text_size = 0x7f080047;
		public static final int inapp_profree_btn = 0x7f080048;
		public static final int inapp_text_desc_size = 0x7f080049;
		public static final int inapp_text_header = 0x7f08004a;
		public static final int inapp_text_small = 0x7f08004b;
		public static final int inapp_tick_size = 0x7f08004c;

		public static final int com_facebook_loginview_compound_drawable_padding = 0x7f08005b;
		public static final int com_facebook_loginview_padding_bottom = 0x7f08005c;
		public static final int com_facebook_loginview_padding_left = 0x7f08005d;
		public static final int com_facebook_loginview_padding_right = 0x7f08005e;
		public static final int com_facebook_loginview_padding_top = 0x7f08005f;
		public static final int com_facebook_loginview_text_size = 0x7f080060;
		public static final int com_facebook_picker_divider_width = 0x7f080004;
		public static final int com_facebook_picker_place_image_size = 0x7f080061;
		public static final int com_facebook_profilepictureview_preset_size_large = 0x7f080062;
		public static final int com_facebook_profilepictureview_preset_size_normal = 0x7f080063;
		public static final int com_facebook_profilepictureview_preset_size_small = 0x7f080064;
		public static final int com_facebook_usersettingsfragment_profile_picture_height = 0x7f080065;
		public static final int com_facebook_usersettingsfragment_profile_picture_width = 0x7f080066;
	}

	/** Attr resources */
	public static final class attr {
		public static final int multi_select = 0x7f010043;
		public static final int confirm_logout = 0x7f010044;
		public static final int fetch_user_info = 0x7f010045;
		public static final int login_text = 0x7f010046;
		public static final int logout_text = 0x7f010047;
		public static final int extra_fields = 0x7f010049;
		public static final int show_pictures = 0x7f010048;
		public static final int show_title_bar = 0x7f01004a;
		public static final int title_text = 0x7f01004b;
		public static final int title_bar_background = 0x7f01004d;
		public static final int done_button_text = 0x7f01004c;
		public static final int done_button_background = 0x7f01004e;
		public static final int radius_in_meters = 0x7f01004f;
		public static final int results_limit = 0x7f010050;
		public static final int search_text = 0x7f010051;
		public static final int show_search_box = 0x7f010052;
		public static final int preset_size = 0x7f010053;
		public static final int is_cropped = 0x7f010054;
	}

	/** Color resources */
	public static final class color {
		public static final int inapp_app_tab = 0x7f0d00cc;
		public static final int inapp_black = 0x7f0d0061;
		public static final int inapp_black_trans = 0x7f0d0062;
		public static final int inapp_brown = 0x7f0d0063;
		public static final int inapp_btn_bg = 0x7f0d0064;
		public static final int inapp_btn_inapp = 0x7f0d00cd;
		public static final int inapp_btn_inapp_full = 0x7f0d00ce;
		public static final int inapp_button_bg = 0x7f0d0065;
		public static final int inapp_green = 0x7f0d0066;
		public static final int inapp_green_pro = 0x7f0d0067;
		public static final int inapp_grey = 0x7f0d0068;
		public static final int inapp_grey_sel = 0x7f0d0069;
		public static final int inapp_header = 0x7f0d006a;
		public static final int inapp_oragne = 0x7f0d006b;
		public static final int inapp_purple = 0x7f0d006e;
		public static final int inapp_red = 0x7f0d006f;
		public static final int inapp_red_coin = 0x7f0d0070;
		public static final int inapp_tag_strip_bg = 0x7f0d0072;
		public static final int inapp_tag_strip_text = 0x7f0d0073;
		public static final int inapp_text_color = 0x7f0d0074;
		public static final int inapp_transparent = 0x7f0d0075;
		public static final int inapp_white = 0x7f0d0076;

		public static final int com_facebook_blue = 0x7f0d001e;
		public static final int com_facebook_loginview_text_color = 0x7f0d001f;
		public static final int com_facebook_picker_search_bar_background = 0x7f0d0020;
		public static final int com_facebook_picker_search_bar_text = 0x7f0d0021;
		public static final int com_facebook_usersettingsfragment_connected_shadow_color = 0x7f0d0022;
		public static final int com_facebook_usersettingsfragment_connected_text_color = 0x7f0d0023;
		public static final int com_facebook_usersettingsfragment_not_connected_text_color = 0x7f0d0024;
	}

	/** Styleable resources */
	public static final class styleable {
		public static final int com_facebook_friend_picker_fragment_multi_select = 0x00000000;
		public static final int com_facebook_login_view_confirm_logout = 0x00000000;
		public static final int com_facebook_login_view_fetch_user_info = 0x00000001;
		public static final int com_facebook_login_view_login_text = 0x00000002;
		public static final int com_facebook_login_view_logout_text = 0x00000003;
		public static final int com_facebook_picker_fragment_done_button_background = 0x00000006;
		public static final int com_facebook_picker_fragment_done_button_text = 0x00000004;
		public static final int com_facebook_picker_fragment_extra_fields = 0x00000001;
		public static final int com_facebook_picker_fragment_show_pictures = 0x00000000;
		public static final int com_facebook_picker_fragment_show_title_bar = 0x00000002;
		public static final int com_facebook_picker_fragment_title_bar_background = 0x00000005;
		public static final int com_facebook_picker_fragment_title_text = 0x00000003;
		public static final int com_facebook_place_picker_fragment_radius_in_meters = 0x00000000;
		public static final int com_facebook_place_picker_fragment_results_limit = 0x00000001;
		public static final int com_facebook_place_picker_fragment_search_text = 0x00000002;
		public static final int com_facebook_place_picker_fragment_show_search_box = 0x00000003;
		public static final int com_facebook_profile_picture_view_is_cropped = 0x00000001;
		public static final int com_facebook_profile_picture_view_preset_size = 0x00000000;

		public static final int[] com_facebook_friend_picker_fragment = { 0x7f010043 };
		public static final int[] com_facebook_login_view = { 0x7f010044, 0x7f010045, 0x7f010046, 0x7f010047 };
		public static final int[] com_facebook_picker_fragment = { 0x7f010048, 0x7f010049, 0x7f01004a, 0x7f01004b,
				0x7f01004c, 0x7f01004d, 0x7f01004e };
		public static final int[] com_facebook_place_picker_fragment = { 0x7f01004f, 0x7f010050, 0x7f010051,
				0x7f010052 };
		public static final int[] com_facebook_profile_picture_view = { 0x7f010053, 0x7f010054 };
	}
}
