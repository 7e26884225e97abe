package com.renlavia.app;

public final class R {
  private R() {}

  public static final class array {
    private array() {}

    public static int com_google_firebase_crashlytics_build_ids_arch = 0x7f030000;

    public static int com_google_firebase_crashlytics_build_ids_build_id = 0x7f030001;

    public static int com_google_firebase_crashlytics_build_ids_lib = 0x7f030002;
  }

  public static final class color {
    private color() {}

    public static int black = 0x7f060028;

    public static int blue3 = 0x7f06002b;

    public static int ic_launcher_background = 0x7f0600cf;

    public static int renlavia_primary = 0x7f0600e8;
  }

  public static final class drawable {
    private drawable() {}

    public static int autofilled_highlight = 0x7f08008a;

    public static int background = 0x7f08008d;

    public static int ic_onesignal_large_icon_default = 0x7f0800fd;

    public static int ic_stat_renlavia = 0x7f080100;

    public static int ic_stat_onesignal_default = 0x7f080101;

    public static int renlavia_logo = 0x7f080102;

    public static int node_modules_reactnativecountrypickermodal_lib_assets_images_close = 0x7f080147;

    public static int node_modules_reactnativecountrypickermodal_lib_assets_images_closeios = 0x7f080148;

    public static int node_modules_reactnavigation_elements_src_assets_backicon = 0x7f080149;

    public static int node_modules_reactnavigation_elements_src_assets_backiconmask = 0x7f08014a;

    public static int rn_edit_text_material = 0x7f080159;

    public static int src_assets_images_coinstacks_coinstacks = 0x7f08015c;

    public static int src_assets_images_coinstacks_coinstackxs = 0x7f08015d;

    public static int src_components_backgroundview_background = 0x7f08015e;

    public static int src_components_backgroundview_loginback = 0x7f08015f;

    public static int src_components_button_blue_new_x1_normal = 0x7f080160;

    public static int src_components_button_blue_new_x2_normal = 0x7f080161;

    public static int src_components_button_blue_new_x3_normal = 0x7f080162;

    public static int src_components_button_blue_new_x4_normal = 0x7f080163;

    public static int src_components_button_blue_new_x5_normal = 0x7f080164;

    public static int src_components_button_blue_new_x6_normal = 0x7f080165;

    public static int src_components_button_blue_new_x7_normal = 0x7f080166;

    public static int src_components_button_blue_new_x8_normal = 0x7f080167;

    public static int src_components_button_blue_x2_normal = 0x7f080168;

    public static int src_components_button_blue_x2_pressed = 0x7f080169;

    public static int src_components_button_blue_x3_normal = 0x7f08016a;

    public static int src_components_button_blue_x3_pressed = 0x7f08016b;

    public static int src_components_button_blue_x4_normal = 0x7f08016c;

    public static int src_components_button_blue_x4_pressed = 0x7f08016d;

    public static int src_components_button_blue_x5_normal = 0x7f08016e;

    public static int src_components_button_blue_x5_pressed = 0x7f08016f;

    public static int src_components_button_blue_x6_normal = 0x7f080170;

    public static int src_components_button_blue_x6_pressed = 0x7f080171;

    public static int src_components_button_green_x2_normal = 0x7f080172;

    public static int src_components_button_green_x2_pressed = 0x7f080173;

    public static int src_components_button_green_x3_normal = 0x7f080174;

    public static int src_components_button_green_x3_pressed = 0x7f080175;

    public static int src_components_button_green_x4_normal = 0x7f080176;

    public static int src_components_button_green_x4_pressed = 0x7f080177;

    public static int src_components_button_green_x5_normal = 0x7f080178;

    public static int src_components_button_green_x5_pressed = 0x7f080179;

    public static int src_components_button_green_x6_normal = 0x7f08017a;

    public static int src_components_button_green_x6_pressed = 0x7f08017b;

    public static int src_components_button_purple = 0x7f08017c;

    public static int src_components_button_red_x2_normal = 0x7f08017d;

    public static int src_components_button_red_x2_pressed = 0x7f08017e;

    public static int src_components_button_red_x3_normal = 0x7f08017f;

    public static int src_components_button_red_x3_pressed = 0x7f080180;

    public static int src_components_button_red_x4_normal = 0x7f080181;

    public static int src_components_button_red_x4_pressed = 0x7f080182;

    public static int src_components_button_red_x5_normal = 0x7f080183;

    public static int src_components_button_red_x5_pressed = 0x7f080184;

    public static int src_components_button_red_x6_normal = 0x7f080185;

    public static int src_components_button_red_x6_pressed = 0x7f080186;

    public static int src_components_button_ticket = 0x7f080187;

    public static int src_components_button_yellow_x2_normal = 0x7f080188;

    public static int src_components_button_yellow_x2_pressed = 0x7f080189;

    public static int src_components_button_yellow_x3_normal = 0x7f08018a;

    public static int src_components_button_yellow_x3_pressed = 0x7f08018b;

    public static int src_components_button_yellow_x4_normal = 0x7f08018c;

    public static int src_components_button_yellow_x4_pressed = 0x7f08018d;

    public static int src_components_button_yellow_x5_normal = 0x7f08018e;

    public static int src_components_button_yellow_x5_pressed = 0x7f08018f;

    public static int src_components_button_yellow_x6_normal = 0x7f080190;

    public static int src_components_button_yellow_x6_pressed = 0x7f080191;

    public static int src_components_carddetailview_rewardcomponent_scratchback = 0x7f080192;

    public static int src_components_carddetailview_shredderback = 0x7f080193;

    public static int src_components_carddetailview_shredderfront = 0x7f080194;

    public static int src_components_cardlistview_balanceview_cards = 0x7f080195;

    public static int src_components_cardlistview_contentlist_attention = 0x7f080196;

    public static int src_components_cardtemplateview_background = 0x7f080197;

    public static int src_components_cardtemplateview_blueframe = 0x7f080198;

    public static int src_components_cardtemplateview_goldframe = 0x7f080199;

    public static int src_components_cardtemplateview_greenframe = 0x7f08019a;

    public static int src_components_cardtemplateview_platformplaceholder = 0x7f08019b;

    public static int src_components_cardtemplateview_purpleframe = 0x7f08019c;

    public static int src_components_cardtemplateview_redframe = 0x7f08019d;

    public static int src_components_cardtemplateview_select = 0x7f08019e;

    public static int src_components_cardtemplateview_whiteframe = 0x7f08019f;

    public static int src_components_collectionview_rankingentries_images_bronze = 0x7f0801a0;

    public static int src_components_collectionview_rankingentries_images_gold = 0x7f0801a1;

    public static int src_components_collectionview_rankingentries_images_placeholder = 0x7f0801a2;

    public static int src_components_collectionview_rankingentries_images_silver = 0x7f0801a3;

    public static int src_components_comicdetailview_background = 0x7f0801a4;

    public static int src_components_comicdetailview_coins = 0x7f0801a5;

    public static int src_components_comicdetailview_playad = 0x7f0801a6;

    public static int src_components_comiclistview_comiccoverbox_check = 0x7f0801a7;

    public static int src_components_comiclistview_comicsinfodialog_comicsinfo = 0x7f0801a8;

    public static int src_components_comiclistview_comicsinfodialog_comicsinfoneverread = 0x7f0801a9;

    public static int src_components_currencyimage_images_bill = 0x7f0801aa;

    public static int src_components_currencyimage_images_coin = 0x7f0801ab;

    public static int src_components_currencyimage_images_diamond = 0x7f0801ac;

    public static int src_components_currencyimage_images_ticket = 0x7f0801ad;

    public static int src_components_dailyboostview_images_clock = 0x7f0801ae;

    public static int src_components_dailyboostview_images_refresh = 0x7f0801af;

    public static int src_components_dialog_box = 0x7f0801b0;

    public static int src_components_earncurrencyhintsview_assets_bill1 = 0x7f0801b1;

    public static int src_components_earncurrencyhintsview_assets_bill2 = 0x7f0801b2;

    public static int src_components_earncurrencyhintsview_assets_bill_currency = 0x7f0801b3;

    public static int src_components_earncurrencyhintsview_assets_coin1 = 0x7f0801b4;

    public static int src_components_earncurrencyhintsview_assets_coin2 = 0x7f0801b5;

    public static int src_components_earncurrencyhintsview_assets_coin3 = 0x7f0801b6;

    public static int src_components_earncurrencyhintsview_assets_coin_currency = 0x7f0801b7;

    public static int src_components_earncurrencyhintsview_assets_diamond1 = 0x7f0801b8;

    public static int src_components_earncurrencyhintsview_assets_diamond2 = 0x7f0801b9;

    public static int src_components_earncurrencyhintsview_assets_diamond3 = 0x7f0801ba;

    public static int src_components_earncurrencyhintsview_assets_diamond_currency = 0x7f0801bb;

    public static int src_components_forceappupdateview_de = 0x7f0801bc;

    public static int src_components_forceappupdateview_en = 0x7f0801bd;

    public static int src_components_gdprdialog_dialog_back = 0x7f0801be;

    public static int src_components_gdprdialog_gdprcontent_renlavia_logo = 0x7f0801bf;

    public static int src_components_gdprdialog_iosinfocontent_iosinfologo = 0x7f0801c0;

    public static int src_components_gdprdialog_iosinfocontent_sound = 0x7f0801c1;

    public static int src_components_gdprdialog_iosinfocontent_star = 0x7f0801c2;

    public static int src_components_gdprdialog_iosinfocontent_thumb_up = 0x7f0801c3;

    public static int src_components_loadingview_loadingframe = 0x7f0801c4;

    public static int src_components_lootbannerbox_bundle_fallback = 0x7f0801c5;

    public static int src_components_lootbannerbox_fallback_background = 0x7f0801c6;

    public static int src_components_lootbannerbox_favourite = 0x7f0801c7;

    public static int src_components_lootbannerbox_non_favourite = 0x7f0801c8;

    public static int src_components_lootboywebview_webview_header = 0x7f0801c9;

    public static int src_components_lootdetailview_images_after_icon = 0x7f0801ca;

    public static int src_components_lootdetailview_images_banner_fallback = 0x7f0801cb;

    public static int src_components_lootdetailview_images_before_icon = 0x7f0801cc;

    public static int src_components_lootdetailview_images_black = 0x7f0801cd;

    public static int src_components_lootdetailview_images_button_border = 0x7f0801ce;

    public static int src_components_lootdetailview_images_close = 0x7f0801cf;

    public static int src_components_lootdetailview_images_green_small = 0x7f0801d0;

    public static int src_components_lootdetailview_images_purchased_icon = 0x7f0801d1;

    public static int src_components_lootdetailview_purchasepanel_rewardedvideobutton_green = 0x7f0801d2;

    public static int src_components_lootdetailview_purchasepanel_rewardedvideobutton_grey = 0x7f0801d3;

    public static int src_components_lootdetailview_purchasepanel_rewardedvideobutton_play_icon = 0x7f0801d4;

    public static int src_components_lootdetailview_purchasepanel_rewardedvideobutton_play_icon_disabled = 0x7f0801d5;

    public static int src_components_menuview_blue = 0x7f0801d6;

    public static int src_components_menuview_green = 0x7f0801d7;

    public static int src_components_menuview_green_medium = 0x7f0801d8;

    public static int src_components_menuview_green_small = 0x7f0801d9;

    public static int src_components_menuview_grey = 0x7f0801da;

    public static int src_components_menuview_grey_medium = 0x7f0801db;

    public static int src_components_menuview_normal = 0x7f0801dc;

    public static int src_components_menuview_normal_medium = 0x7f0801dd;

    public static int src_components_menuview_orange = 0x7f0801de;

    public static int src_components_menuview_plus = 0x7f0801df;

    public static int src_components_menuview_purchaseamount = 0x7f0801e0;

    public static int src_components_menuview_purchaseamountchosen = 0x7f0801e1;

    public static int src_components_menuview_red = 0x7f0801e2;

    public static int src_components_menuview_red2 = 0x7f0801e3;

    public static int src_components_menuview_red_medium = 0x7f0801e4;

    public static int src_components_menuview_register_banner_bg = 0x7f0801e5;

    public static int src_components_menuview_vote = 0x7f0801e6;

    public static int src_components_menuview_white = 0x7f0801e7;

    public static int src_components_newsfeedview_images_fb = 0x7f0801e8;

    public static int src_components_newsfeedview_images_instagram = 0x7f0801e9;

    public static int src_components_newsfeedview_images_news = 0x7f0801ea;

    public static int src_components_newsfeedview_images_twitter = 0x7f0801eb;

    public static int src_components_newsfeedview_images_webview_header = 0x7f0801ec;

    public static int src_components_newsfeedview_images_yt = 0x7f0801ed;

    public static int src_components_newsletterview_images_newsletter_banner = 0x7f0801ee;

    public static int src_components_offerwallclaimpopup_billicon = 0x7f0801ef;

    public static int src_components_offerwallclaimpopup_lootgem_reward = 0x7f0801f0;

    public static int src_components_openpurchaseproxy_openpurchasefallbackview_shine = 0x7f0801f1;

    public static int src_components_playandearnarea_playandearnbanner = 0x7f0801f2;

    public static int src_components_premiumcardexchangepopup_images_checkbox_selected = 0x7f0801f3;

    public static int src_components_premiumcardexchangepopup_images_checkbox_unselected = 0x7f0801f4;

    public static int src_components_premiumcardexchangepopup_images_diamond_question_mark = 0x7f0801f5;

    public static int src_components_purchaseticketsview_images_dialog_background = 0x7f0801f6;

    public static int src_components_purchaseticketsview_images_highlander = 0x7f0801f7;

    public static int src_components_purchaseticketsview_images_subscriptionimage = 0x7f0801f8;

    public static int src_components_purchaseview_assets_diamond_currency = 0x7f0801f9;

    public static int src_components_purchaseview_assets_large = 0x7f0801fa;

    public static int src_components_purchaseview_assets_lootcoin_currency = 0x7f0801fb;

    public static int src_components_purchaseview_purchaseselect_purchasebutton_assets_googleplay = 0x7f0801fc;

    public static int src_components_purchaseview_purchaseselect_purchasebutton_assets_huaweiiap = 0x7f0801fd;

    public static int src_components_purchaseview_purchaseselect_purchasebutton_assets_lootticket = 0x7f0801fe;

    public static int src_components_purchaseview_purchaseselect_purchasebutton_assets_lootticket_fr = 0x7f0801ff;

    public static int src_components_purchaseview_purchaseselect_purchasebutton_assets_selected = 0x7f080200;

    public static int src_components_questwallview_images_headerimage = 0x7f080201;

    public static int src_components_radaruserreporting_images_arrow = 0x7f080202;

    public static int src_components_radaruserreporting_images_back = 0x7f080203;

    public static int src_components_radarview_dialog_popupclose = 0x7f080204;

    public static int src_components_radarview_dropdownmenu_assets_overflowmenuvertical = 0x7f080205;

    public static int src_components_radarview_playercardcontent_assets_commentinfo = 0x7f080206;

    public static int src_components_radarview_playercardcontent_assets_commentinfodisabled = 0x7f080207;

    public static int src_components_radarview_playercardcontent_assets_dislike = 0x7f080208;

    public static int src_components_radarview_playercardcontent_assets_infoclose = 0x7f080209;

    public static int src_components_radarview_playercardcontent_assets_like = 0x7f08020a;

    public static int src_components_radarview_playercardcontent_assets_superlike = 0x7f08020b;

    public static int src_components_radarview_playercardcontent_assets_superlikefull = 0x7f08020c;

    public static int src_components_radarview_playercardcontent_assets_superlikeicon = 0x7f08020d;

    public static int src_components_shadow_comicshadow = 0x7f08020e;

    public static int src_components_shadow_horizontalbannershadow = 0x7f08020f;

    public static int src_components_shadow_lootshadow = 0x7f080210;

    public static int src_components_shadow_verticalbannershadow = 0x7f080211;

    public static int src_components_slots_images_empty = 0x7f080212;

    public static int src_components_socialmediabuttons_images_discord = 0x7f080213;

    public static int src_components_socialmediabuttons_images_facebook = 0x7f080214;

    public static int src_components_socialmediabuttons_images_instagram = 0x7f080215;

    public static int src_components_socialmediabuttons_images_tiktok = 0x7f080216;

    public static int src_components_socialmediabuttons_images_twitch = 0x7f080217;

    public static int src_components_socialmediabuttons_images_twitter = 0x7f080218;

    public static int src_components_socialmediabuttons_images_youtube = 0x7f080219;

    public static int src_components_staticbanner_banner_bgfortext = 0x7f08021a;

    public static int src_components_staticbanner_banner_bonusmissions = 0x7f08021b;

    public static int src_components_staticbanner_banner_diamonddream = 0x7f08021c;

    public static int src_components_staticbanner_banner_exploration = 0x7f08021d;

    public static int src_components_staticbanner_banner_surveyquests = 0x7f08021e;

    public static int src_components_subscriptioncontainer_oldsubscrptionsummary_images_checkoff = 0x7f08021f;

    public static int src_components_subscriptioncontainer_oldsubscrptionsummary_images_checkon = 0x7f080220;

    public static int src_components_subscriptioncontainer_oldsubscrptionsummary_images_discord = 0x7f080221;

    public static int src_components_subscriptioncontainer_oldsubscrptionsummary_images_grey = 0x7f080222;

    public static int src_components_subscriptioncontainer_oldsubscrptionsummary_images_greysmall = 0x7f080223;

    public static int src_components_subscriptioncontainer_oldsubscrptionsummary_images_header = 0x7f080224;

    public static int src_components_subscriptioncontainer_subscrptionsummary_images_headerimage = 0x7f080225;

    public static int src_components_subscriptiondialog_crown = 0x7f080226;

    public static int src_components_subscriptionios_working = 0x7f080227;

    public static int src_components_subscriptionlandingpageview_images_0 = 0x7f080228;

    public static int src_components_subscriptionlandingpageview_images_12monthfr = 0x7f080229;

    public static int src_components_subscriptionlandingpageview_images_12months = 0x7f08022a;

    public static int src_components_subscriptionlandingpageview_images_12monthselectedfr = 0x7f08022b;

    public static int src_components_subscriptionlandingpageview_images_12monthsselected = 0x7f08022c;

    public static int src_components_subscriptionlandingpageview_images_1month = 0x7f08022d;

    public static int src_components_subscriptionlandingpageview_images_1monthfr = 0x7f08022e;

    public static int src_components_subscriptionlandingpageview_images_1monthselected = 0x7f08022f;

    public static int src_components_subscriptionlandingpageview_images_1monthselectedfr = 0x7f080230;

    public static int src_components_subscriptionlandingpageview_images_6lootpacks = 0x7f080231;

    public static int src_components_subscriptionlandingpageview_images_6monthfr = 0x7f080232;

    public static int src_components_subscriptionlandingpageview_images_6months = 0x7f080233;

    public static int src_components_subscriptionlandingpageview_images_6monthselectedfr = 0x7f080234;

    public static int src_components_subscriptionlandingpageview_images_6monthsselected = 0x7f080235;

    public static int src_components_subscriptionlandingpageview_images_ads = 0x7f080236;

    public static int src_components_subscriptionlandingpageview_images_booster_renlavia = 0x7f080237;

    public static int src_components_subscriptionlandingpageview_images_card = 0x7f080238;

    public static int src_components_subscriptionlandingpageview_images_check_grey = 0x7f080239;

    public static int src_components_subscriptionlandingpageview_images_checkboxoff = 0x7f08023a;

    public static int src_components_subscriptionlandingpageview_images_checkboxon = 0x7f08023b;

    public static int src_components_subscriptionlandingpageview_images_comic = 0x7f08023c;

    public static int src_components_subscriptionlandingpageview_images_comics = 0x7f08023d;

    public static int src_components_subscriptionlandingpageview_images_crown = 0x7f08023e;

    public static int src_components_subscriptionlandingpageview_images_crownback = 0x7f08023f;

    public static int src_components_subscriptionlandingpageview_images_diamond = 0x7f080240;

    public static int src_components_subscriptionlandingpageview_images_logo = 0x7f080241;

    public static int src_components_subscriptionlandingpageview_images_renlavia = 0x7f080242;

    public static int src_components_subscriptionlandingpageview_images_no_ad = 0x7f080243;

    public static int src_components_subscriptionlandingpageview_images_packs = 0x7f080244;

    public static int src_components_subscriptionlandingpageview_images_perks = 0x7f080245;

    public static int src_components_subscriptionlandingpageview_images_ryjec = 0x7f080246;

    public static int src_components_subscriptionlandingpageview_images_scroll = 0x7f080247;

    public static int src_components_tutorialpopup_bottomdialog_close = 0x7f080248;

    public static int src_screens_authscreens_assets_recruiter_banner = 0x7f080249;
  }

  public static final class integer {
    private integer() {}

    public static int react_native_dev_server_port = 0x7f0a0050;

    /**
     * Port number for inspector proxy server
     */
    public static int react_native_inspector_proxy_port = 0x7f0a0051;
  }

  public static final class mipmap {
    private mipmap() {}

    public static int ic_launcher = 0x7f0f0000;

    public static int ic_launcher_foreground = 0x7f0f0001;

    public static int ic_launcher_round = 0x7f0f0002;
  }

  public static final class raw {
    private raw() {}

    public static int bill_earned = 0x7f110000;

    public static int coin_animation = 0x7f110001;

    public static int coin_earned = 0x7f110002;

    public static int diamond_earned = 0x7f110004;

    public static int escape = 0x7f110005;

    public static int money_shot = 0x7f110007;

    public static int open_detail_view = 0x7f110008;

    public static int open_purchase = 0x7f110009;

    public static int options = 0x7f11000a;

    public static int options_four_times = 0x7f11000b;

    public static int options_one_time = 0x7f11000c;

    public static int pop_window = 0x7f11000d;

    public static int shred = 0x7f11000e;

    public static int src_components_loadingview_video = 0x7f11000f;

    public static int tab_push = 0x7f110010;

    public static int tab_swipe = 0x7f110011;

    public static int ticket_earned = 0x7f110012;
  }

  public static final class string {
    private string() {}

    public static int RNB_GOOGLE_PLAY_LICENSE_KEY = 0x7f12002e;

    public static int app_name = 0x7f120059;

    public static int com_google_firebase_crashlytics_mapping_file_id = 0x7f120081;

    public static int default_web_client_id = 0x7f1200b1;

    public static int facebook_client_token = 0x7f1200e0;

    public static int fb_app_id = 0x7f120109;

    public static int fb_login_protocol_scheme = 0x7f12010a;

    public static int firebase_database_url = 0x7f120110;

    public static int gcm_defaultSenderId = 0x7f120113;

    public static int google_api_key = 0x7f120116;

    public static int google_app_id = 0x7f120117;

    public static int google_crash_reporting_api_key = 0x7f120118;

    public static int google_storage_bucket = 0x7f120119;

    public static int project_id = 0x7f1201b0;
  }

  public static final class style {
    private style() {}

    public static int AppTheme = 0x7f13000c;
  }

  public static final class xml {
    private xml() {}

    public static int adgem_config = 0x7f150000;

    public static int network_security_config = 0x7f150007;
  }
}
