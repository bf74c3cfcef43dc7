package com.jalravo.mathquizgame;

/**
 * Class containing all the resource IDs used in the application
 */
public final class R {
    private R() {}

    /**
     * Class containing all the color resource IDs used in the application.
     */
    public static final class color {
        private color() {}

        public static final int black = 0x7f050021;
        public static final int logo_background = 0x7f05005e;
        public static final int purple_200 = 0x7f05024f;
        public static final int purple_500 = 0x7f050250;
        public static final int purple_700 = 0x7f050251;
        public static final int teal_200 = 0x7f05025e;
        public static final int teal_700 = 0x7f05025f;
        public static final int white = 0x7f050262;
    }

    /**
     * Class containing all the drawable resource IDs used in the application.
     */
    public static final class drawable {
        private drawable() {}

        public static final int button = 0x7f07007c;
        public static final int chat = 0x7f07007d;
        public static final int dialog_bg = 0x7f070083;
        public static final int ic_launcher_background = 0x7f070086;
        public static final int ic_launcher_foreground = 0x7f070087;
        public static final int owl = 0x7f0700d3;
        public static final int ques_log = 0x7f0700d4;
        public static final int score = 0x7f0700d5;
        public static final int timer = 0x7f0700d7;
        public static final int title = 0x7f0700d8;
    }

    /**
     * Class containing all the ID resource IDs used in the application.
     */
    public static final class id {
        private id() {}

        public static final int a1 = 0x7f08000e;
        public static final int a2 = 0x7f08000f;
        public static final int a3 = 0x7f080010;
        public static final int addBtn = 0x7f08004a;
        public static final int divBtn = 0x7f0800a1;
        public static final int doubleBtn = 0x7f0800a2;
        public static final int img1 = 0x7f0800e0;
        public static final int incorTxt = 0x7f0800e3;
        public static final int mulBtn = 0x7f08012e;
        public static final int noBtn = 0x7f08013a;
        public static final int q1 = 0x7f08015a;
        public static final int reBtn = 0x7f08015d;
        public static final int scoreTxt = 0x7f08016a;
        public static final int singleBtn = 0x7f080185;
        public static final int subtrctBtn = 0x7f0801a4;
        public static final int text2 = 0x7f0801b5;
        public static final int timerTxt = 0x7f0801c5;
        public static final int txt1 = 0x7f0801d5;
        public static final int yesBtn = 0x7f0801ed;
    }

    /**
     * Class containing all the layout resource IDs used in the application.
     */
    public static final class layout {
        private layout() {}

        public static final int activity_add_game = 0x7f0b001c;
        public static final int activity_add_game2 = 0x7f0b001d;
        public static final int activity_div_game = 0x7f0b001e;
        public static final int activity_game_dash_board = 0x7f0b001f;
        public static final int activity_main = 0x7f0b0020;
        public static final int activity_mul_game = 0x7f0b0021;
        public static final int activity_mul_game2 = 0x7f0b0022;
        public static final int activity_score_board = 0x7f0b0023;
        public static final int activity_sub_game = 0x7f0b0024;
        public static final int activity_sub_game2 = 0x7f0b0025;
        public static final int out_lay = 0x7f0b006c;
        public static final int stage_lay = 0x7f0b0070;
        public static final int stage_lay2 = 0x7f0b0071;
        public static final int stages_add = 0x7f0b0072;
    }

    /**
     * Class containing all the mipmap resource IDs used in the application.
     */
    public static final class mipmap {
        private mipmap() {}

        public static final int ic_launcher = 0x7f0d0000;
        public static final int ic_launcher_round = 0x7f0d0001;
        public static final int logo = 0x7f0d0002;
        public static final int logo_foreground = 0x7f0d0003;
        public static final int logo_round = 0x7f0d0004;
    }

    /**
     * Class containing all the raw resource IDs used in the application.
     */
    public static final class raw {
        private raw() {}

        public static final int click = 0x7f0f0000;
        public static final int swipe = 0x7f0f0001;
        public static final int win = 0x7f0f0002;
    }

    /**
     * Class containing all the string resource IDs used in the application.
     */
    public static final class string {
        private string() {}

        public static final int app_name = 0x7f10001c;
    }

    /**
     * Class containing all the style resource IDs used in the application.
     */
    public static final class style {
        private style() {}

        public static final int Theme_MathQuizGame = 0x7f110248;
    }

    /**
     * Class containing all the xml resource IDs used in the application.
     */
    public static final class xml {
        private xml() {}

        public static final int backup_rules = 0x7f130000;
        public static final int data_extraction_rules = 0x7f130001;
    }
}
