package com.jalvito.game.squish;

public final class R {
    public static final class styleable {
        /** Attributes that can be used with a AdsAttrs.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #AdsAttrs_adSize com.jalvito.game.squish:adSize}</code></td><td></td></tr>
           <tr><td><code>{@link #AdsAttrs_adSizes com.jalvito.game.squish:adSizes}</code></td><td></td></tr>
           <tr><td><code>{@link #AdsAttrs_adUnitId com.jalvito.game.squish:adUnitId}</code></td><td></td></tr>
           </table>
           @see #AdsAttrs_adSize
           @see #AdsAttrs_adSizes
           @see #AdsAttrs_adUnitId
         */
        public static final int[] AdsAttrs = {
            0x7f010000, 0x7f010001, 0x7f010002
        };
        /**
          <p>This symbol is the offset where the {@link com.jalvito.game.squish.R.attr#adSize}
          attribute's value can be found in the {@link #AdsAttrs} array.


          <p>May be a reference to another resource, in the form
          "<code>@[+][<i>package</i>:]<i>type</i>:<i>name</i></code>" or to a theme attribute
          in the form
          "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>".
          @attr name com.jalvito.game.squish:adSize
        */
        public static final int AdsAttrs_adSize = 0;
        /**
          <p>This symbol is the offset where the {@link com.jalvito.game.squish.R.attr#adSizes}
          attribute's value can be found in the {@link #AdsAttrs} array.


          <p>May be a reference to another resource, in the form
          "<code>@[+][<i>package</i>:]<i>type</i>:<i>name</i></code>" or to a theme attribute
          in the form
          "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>".
          @attr name com.jalvito.game.squish:adSizes
        */
        public static final int AdsAttrs_adSizes = 1;
        /**
          <p>This symbol is the offset where the {@link com.jalvito.game.squish.R.attr#adUnitId}
          attribute's value can be found in the {@link #AdsAttrs} array.


          <p>May be a reference to another resource, in the form
          "<code>@[+][<i>package</i>:]<i>type</i>:<i>name</i></code>" or to a theme attribute
          in the form
          "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>".
          @attr name com.jalvito.game.squish:adUnitId
        */
        public static final int AdsAttrs_adUnitId = 2;
        /** Attributes that can be used with a LoadingImageView.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #LoadingImageView_circleCrop com.jalvito.game.squish:circleCrop}</code></td><td></td></tr>
           <tr><td><code>{@link #LoadingImageView_imageAspectRatio com.jalvito.game.squish:imageAspectRatio}</code></td><td></td></tr>
           <tr><td><code>{@link #LoadingImageView_imageAspectRatioAdjust com.jalvito.game.squish:imageAspectRatioAdjust}</code></td><td></td></tr>
           </table>
           @see #LoadingImageView_circleCrop
           @see #LoadingImageView_imageAspectRatio
           @see #LoadingImageView_imageAspectRatioAdjust
         */
        public static final int[] LoadingImageView = {
            0x7f010003, 0x7f010004, 0x7f010005
        };
        /**
          <p>This symbol is the offset where the {@link com.jalvito.game.squish.R.attr#circleCrop}
          attribute's value can be found in the {@link #LoadingImageView} array.


          <p>May be a reference to another resource, in the form
          "<code>@[+][<i>package</i>:]<i>type</i>:<i>name</i></code>" or to a theme attribute
          in the form
          "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>".
          @attr name com.jalvito.game.squish:circleCrop
        */
        public static final int LoadingImageView_circleCrop = 2;
        /**
          <p>This symbol is the offset where the {@link com.jalvito.game.squish.R.attr#imageAspectRatio}
          attribute's value can be found in the {@link #LoadingImageView} array.


          <p>May be a reference to another resource, in the form
          "<code>@[+][<i>package</i>:]<i>type</i>:<i>name</i></code>" or to a theme attribute
          in the form
          "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>".
          @attr name com.jalvito.game.squish:imageAspectRatio
        */
        public static final int LoadingImageView_imageAspectRatio = 1;
        /**
          <p>This symbol is the offset where the {@link com.jalvito.game.squish.R.attr#imageAspectRatioAdjust}
          attribute's value can be found in the {@link #LoadingImageView} array.


          <p>May be a reference to another resource, in the form
          "<code>@[+][<i>package</i>:]<i>type</i>:<i>name</i></code>" or to a theme attribute
          in the form
          "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>".
          @attr name com.jalvito.game.squish:imageAspectRatioAdjust
        */
        public static final int LoadingImageView_imageAspectRatioAdjust = 0;
    };
    public static final class xml {
        public static final int squish_preferences=0x7f040000;
    };
    public static final class style {
        public static final int BugBox=0x7f090000;
        public static final int CodeFont=0x7f090001;
        public static final int InsectBox=0x7f090002;
        public static final int Theme_IAPTheme=0x7f090003;
    };
    public static final class string {
        public static final int accept=0x7f060001;
        public static final int app_name=0x7f060002;
        public static final int auth_google_play_services_client_facebook_display_name=0x7f060003;
        public static final int auth_google_play_services_client_google_display_name=0x7f060004;
        public static final int common_google_play_services_unknown_issue=0x7f060000;
        public static final int create_calendar_message=0x7f060005;
        public static final int create_calendar_title=0x7f060006;
        public static final int date_format=0x7f060007;
        public static final int decline=0x7f060008;
        public static final int hello=0x7f060009;
        public static final int play_banner_ad_unit_id=0x7f06000a;
        public static final int splash_banner_ad_unit_id=0x7f06000b;
        public static final int store_picture_message=0x7f06000c;
        public static final int store_picture_title=0x7f06000d;
        public static final int test_banner_ad_unit_id=0x7f06000e;
        public static final int top_score=0x7f06000f;
    };
    public static final class raw {
        public static final int backtalk_army_boots=0x7f050000;
        public static final int backtalk_back_scratch=0x7f050001;
        public static final int backtalk_breakfast=0x7f050002;
        public static final int backtalk_chip_nail=0x7f050003;
        public static final int backtalk_felt_breeze=0x7f050004;
        public static final int backtalk_finger_exercises=0x7f050005;
        public static final int backtalk_friends=0x7f050006;
        public static final int backtalk_game_sucks=0x7f050007;
        public static final int backtalk_good_players=0x7f050008;
        public static final int backtalk_keep_trying=0x7f050009;
        public static final int backtalk_man_hands=0x7f05000a;
        public static final int backtalk_missed_again=0x7f05000b;
        public static final int backtalk_missed_me=0x7f05000c;
        public static final int backtalk_missed_slow=0x7f05000d;
        public static final int backtalk_nails_done=0x7f05000e;
        public static final int backtalk_new_glasses=0x7f05000f;
        public static final int backtalk_no_bugs_injured=0x7f050010;
        public static final int backtalk_playing_game=0x7f050011;
        public static final int backtalk_playing_new_glasses=0x7f050012;
        public static final int backtalk_tapping=0x7f050013;
        public static final int backtalk_too_hard=0x7f050014;
        public static final int close_feel_breeze=0x7f050015;
        public static final int close_felt_thump=0x7f050016;
        public static final int close_missed_again=0x7f050017;
        public static final int close_missed_me=0x7f050018;
        public static final int close_no_way=0x7f050019;
        public static final int close_tickles=0x7f05001a;
        public static final int cnvrtr=0x7f05001b;
        public static final int forest60=0x7f05001c;
        public static final int glasstinkle=0x7f05001d;
        public static final int hit_bad_karma=0x7f05001e;
        public static final int hit_bingo=0x7f05001f;
        public static final int hit_got_me=0x7f050020;
        public static final int hit_ugg_got_me=0x7f050021;
        public static final int hit_yeah_stop_bugging=0x7f050022;
        public static final int partial_better=0x7f050023;
        public static final int partial_feels_good=0x7f050024;
        public static final int partial_felt_that=0x7f050025;
        public static final int partial_scratch_back=0x7f050026;
        public static final int squish1=0x7f050027;
        public static final int squish10=0x7f050028;
        public static final int squish11=0x7f050029;
        public static final int squish12=0x7f05002a;
        public static final int squish13=0x7f05002b;
        public static final int squish14=0x7f05002c;
        public static final int squish15=0x7f05002d;
        public static final int squish16=0x7f05002e;
        public static final int squish17=0x7f05002f;
        public static final int squish18=0x7f050030;
        public static final int squish19=0x7f050031;
        public static final int squish2=0x7f050032;
        public static final int squish20=0x7f050033;
        public static final int squish21=0x7f050034;
        public static final int squish22=0x7f050035;
        public static final int squish23=0x7f050036;
        public static final int squish24=0x7f050037;
        public static final int squish25=0x7f050038;
        public static final int squish26=0x7f050039;
        public static final int squish27=0x7f05003a;
        public static final int squish28=0x7f05003b;
        public static final int squish29=0x7f05003c;
        public static final int squish3=0x7f05003d;
        public static final int squish30=0x7f05003e;
        public static final int squish31=0x7f05003f;
        public static final int squish32=0x7f050040;
        public static final int squish33=0x7f050041;
        public static final int squish34=0x7f050042;
        public static final int squish35=0x7f050043;
        public static final int squish36=0x7f050044;
        public static final int squish37=0x7f050045;
        public static final int squish38=0x7f050046;
        public static final int squish39=0x7f050047;
        public static final int squish4=0x7f050048;
        public static final int squish40=0x7f050049;
        public static final int squish5=0x7f05004a;
        public static final int squish6=0x7f05004b;
        public static final int squish7=0x7f05004c;
        public static final int squish8=0x7f05004d;
        public static final int squish9=0x7f05004e;
        public static final int wrong_butterflies=0x7f05004f;
        public static final int wrong_justice=0x7f050050;
        public static final int wrong_not_right=0x7f050051;
        public static final int wrong_why=0x7f050052;
    };
    public static final class menu {
        public static final int squish_menu=0x7f0a0000;
    };
    public static final class layout {
        public static final int author_info=0x7f030000;
        public static final int bugs_and_insects=0x7f030001;
        public static final int game_setup=0x7f030002;
        public static final int gameboard=0x7f030003;
        public static final int intro_dialog=0x7f030004;
        public static final int new_splash=0x7f030005;
        public static final int score=0x7f030006;
        public static final int scorecard=0x7f030007;
        public static final int splash=0x7f030008;
    };
    public static final class integer {
        public static final int google_play_services_version=0x7f080000;
    };
    public static final class id {
        public static final int adView=0x7f0b002e;
        public static final int adjust_height=0x7f0b0000;
        public static final int adjust_width=0x7f0b0001;
        public static final int backgroundFrame1=0x7f0b002f;
        public static final int bugScrollView=0x7f0b0012;
        public static final int bugView=0x7f0b0038;
        public static final int button1=0x7f0b0008;
        public static final int button2=0x7f0b0005;
        public static final int button3=0x7f0b0006;
        public static final int button4=0x7f0b0007;
        public static final int button5=0x7f0b0009;
        public static final int buttonRK=0x7f0b0033;
        public static final int gameboard=0x7f0b002d;
        public static final int imageDetails1=0x7f0b0030;
        public static final int imageView1=0x7f0b0031;
        public static final int imageView10=0x7f0b0028;
        public static final int imageView11=0x7f0b0029;
        public static final int imageView12=0x7f0b002a;
        public static final int imageView13=0x7f0b002b;
        public static final int imageView14=0x7f0b002c;
        public static final int imageView1b=0x7f0b0015;
        public static final int imageView1ba=0x7f0b0014;
        public static final int imageView2=0x7f0b0021;
        public static final int imageView2b=0x7f0b0016;
        public static final int imageView3=0x7f0b0022;
        public static final int imageView3b=0x7f0b0017;
        public static final int imageView4=0x7f0b0023;
        public static final int imageView4b=0x7f0b0018;
        public static final int imageView5=0x7f0b0024;
        public static final int imageView5b=0x7f0b0019;
        public static final int imageView6=0x7f0b0025;
        public static final int imageView6b=0x7f0b001a;
        public static final int imageView7=0x7f0b0026;
        public static final int imageView7b=0x7f0b001b;
        public static final int imageView8=0x7f0b0027;
        public static final int imageView8b=0x7f0b001c;
        public static final int imageView9b=0x7f0b001d;
        public static final int imageView_b=0x7f0b0020;
        public static final int insectScrollView=0x7f0b001e;
        public static final int item1=0x7f0b003f;
        public static final int item2=0x7f0b0040;
        public static final int item3=0x7f0b0041;
        public static final int linearLayout1=0x7f0b0003;
        public static final int linearLayout2=0x7f0b0004;
        public static final int linearLayout3=0x7f0b0013;
        public static final int linearLayout4=0x7f0b001f;
        public static final int linearLayout5=0x7f0b000d;
        public static final int linearLayout6=0x7f0b000e;
        public static final int linearLayout7=0x7f0b0010;
        public static final int listBugsLayout1=0x7f0b0036;
        public static final int name=0x7f0b0039;
        public static final int none=0x7f0b0002;
        public static final int recent_scores=0x7f0b003e;
        public static final int relativeLayout1=0x7f0b0035;
        public static final int score=0x7f0b003a;
        public static final int textView1=0x7f0b000b;
        public static final int textView2=0x7f0b0032;
        public static final int textView3=0x7f0b000c;
        public static final int textView5=0x7f0b000f;
        public static final int textView6=0x7f0b0011;
        public static final int textView8=0x7f0b0034;
        public static final int time_remaining=0x7f0b003b;
        public static final int title=0x7f0b0037;
        public static final int victimImage=0x7f0b003c;
        public static final int victimText=0x7f0b003d;
        public static final int webView1=0x7f0b000a;
    };
    public static final class drawable {
        public static final int bug1=0x7f020000;
        public static final int bug3=0x7f020001;
        public static final int bug4=0x7f020002;
        public static final int bug5=0x7f020003;
        public static final int bug6=0x7f020004;
        public static final int bug7=0x7f020005;
        public static final int bug_ant=0x7f020006;
        public static final int bug_disappointed=0x7f020007;
        public static final int bug_fly=0x7f020008;
        public static final int bug_happy=0x7f020009;
        public static final int bug_hop=0x7f02000a;
        public static final int bug_hop_splash=0x7f02000b;
        public static final int bug_ladybug=0x7f02000c;
        public static final int bug_pencil=0x7f02000d;
        public static final int bug_scarabe=0x7f02000e;
        public static final int bug_tada=0x7f02000f;
        public static final int bug_tick=0x7f020010;
        public static final int bug_tick2=0x7f020011;
        public static final int butterfly1=0x7f020012;
        public static final int butterfly10=0x7f020013;
        public static final int butterfly11=0x7f020014;
        public static final int butterfly12=0x7f020015;
        public static final int butterfly13=0x7f020016;
        public static final int butterfly2=0x7f020017;
        public static final int butterfly3=0x7f020018;
        public static final int butterfly4=0x7f020019;
        public static final int butterfly5=0x7f02001a;
        public static final int butterfly6=0x7f02001b;
        public static final int butterfly7=0x7f02001c;
        public static final int butterfly8=0x7f02001d;
        public static final int butterfly9=0x7f02001e;
        public static final int grey_button=0x7f02001f;
        public static final int ic_launcher=0x7f020020;
        public static final int meadow_portrait=0x7f020021;
        public static final int music=0x7f020022;
        public static final int music_button=0x7f020023;
        public static final int music_off_button=0x7f020024;
        public static final int pause=0x7f020025;
        public static final int pause_button=0x7f020026;
        public static final int pause_false=0x7f020027;
        public static final int pause_old=0x7f020028;
        public static final int pause_pressed=0x7f020029;
        public static final int pause_true=0x7f02002a;
        public static final int play_button=0x7f02002b;
        public static final int score_background1m=0x7f02002c;
        public static final int score_background2m=0x7f02002d;
        public static final int score_background3m=0x7f02002e;
        public static final int sound=0x7f02002f;
        public static final int sound_button=0x7f020030;
        public static final int sound_off_button=0x7f020031;
        public static final int splash_panel4=0x7f020032;
        public static final int squish_bug_icon4=0x7f020033;
        public static final int squish_footer=0x7f020034;
        public static final int squish_footer2=0x7f020035;
        public static final int squish_footer3=0x7f020036;
        public static final int thrash=0x7f020037;
        public static final int thrash_button=0x7f020038;
        public static final int thrash_off_button=0x7f020039;
    };
    public static final class attr {
        public static final int adSize=0x7f010000;
        public static final int adSizes=0x7f010001;
        public static final int adUnitId=0x7f010002;
        public static final int circleCrop=0x7f010005;
        public static final int imageAspectRatio=0x7f010004;
        public static final int imageAspectRatioAdjust=0x7f010003;
    };
    public static final class array {
        public static final int backtalk=0x7f070000;
        public static final int bugs=0x7f070001;
        public static final int colors=0x7f070002;
        public static final int friendlies=0x7f070003;
        public static final int squish=0x7f070004;
        public static final int success_sounds=0x7f070005;
        public static final int wrong=0x7f070006;
    };
}
