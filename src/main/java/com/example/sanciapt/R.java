package com.example.sanciapt;

public final class R {

    public static final class attr {
        public static int background_color = 2130903115;
        public static int button_color = 2130903172;
        public static int text_color = 2130904037;

        private attr() {
        }
    }

    public static final class color {
        public static int black = 2131034145;
        public static int white = 2131034701;

        private color() {
        }
    }

    public static final class drawable {
        public static int baseline_add_24 = 2131165272;
        public static int exit = 2131165286;
        public static int ic_delete_white = 2131165288;
        public static int ic_launcher_background = 2131165290;
        public static int ic_launcher_foreground = 2131165291;
        public static int ic_save2 = 2131165299;
        public static int icon = 2131165300;
        public static int listing = 2131165301;

        private drawable() {
        }
    }

    public static final class id {
        public static int anaSayfa = 2131230796;
        public static int bottomAppBar = 2131230815;
        public static int bottomNavigationView = 2131230816;
        public static int card = 2131230825;
        public static int cardview = 2131230826;
        public static int cikis = 2131230842;
        public static int cikisAciklama = 2131230843;
        public static int cikisDevir = 2131230844;
        public static int cikisDonem = 2131230845;
        public static int cikisKaydet = 2131230846;
        public static int cikisTip = 2131230847;
        public static int cikisTutar = 2131230848;
        public static int cikisYil = 2131230849;
        public static int con = 2131230858;
        public static int dokum = 2131230893;
        public static int dokumCikisAciklama = 2131230894;
        public static int dokumCikisDonem = 2131230895;
        public static int dokumCikisTip = 2131230896;
        public static int dokumCikisTutar = 2131230897;
        public static int dokumDonem = 2131230898;
        public static int dokumGirisAciklama = 2131230899;
        public static int dokumGirisDonem = 2131230900;
        public static int dokumGirisOdeyen = 2131230901;
        public static int dokumGirisTip = 2131230902;
        public static int dokumGirisTutar = 2131230903;
        public static int dokumListele = 2131230904;
        public static int dokumYil = 2131230905;
        public static int fab = 2131230928;
        public static int frameLayout = 2131230940;
        public static int giris = 2131230944;
        public static int girisAciklama = 2131230945;
        public static int girisDevir = 2131230946;
        public static int girisDonem = 2131230947;
        public static int girisKaydet = 2131230948;
        public static int girisOdeyen = 2131230949;
        public static int girisTip = 2131230950;
        public static int girisTutar = 2131230951;
        public static int girisYil = 2131230952;
        public static int help = 2131230961;
        public static int indir = 2131230975;
        public static int kasa = 2131230983;
        public static int placeholder = 2131231086;
        public static int rec = 2131231093;
        public static int rl = 2131231100;
        public static int spinnerTarget = 2131231143;
        public static int tumu = 2131231215;
        public static int webinfo = 2131231230;
        public static int xcard = 2131231239;
        public static int xdonem = 2131231240;
        public static int xtoplam = 2131231241;
        public static int xyil = 2131231242;
        public static int ytoplam = 2131231243;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_main = 2131427356;
        public static int fragment_anasayfa = 2131427373;
        public static int fragment_kasa_cikis = 2131427374;
        public static int fragment_kasa_dokum = 2131427375;
        public static int fragment_kasa_giris = 2131427376;
        public static int fragment_update = 2131427377;
        public static int kasa_cikis = 2131427378;
        public static int kasa_giris = 2131427379;
        public static int siplayout = 2131427435;

        private layout() {
        }
    }

    public static final class menu {
        public static int menu = 2131492864;

        private menu() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131558400;
        public static int ic_launcher_round = 2131558401;

        private mipmap() {
        }
    }

    public static final class string {
        public static int app_name = 2131689500;
        public static int hello_blank_fragment = 2131689513;

        private string() {
        }
    }

    public static final class style {
        public static int Base_Theme_Sanciapt = 2131755123;
        public static int LightTheme = 2131755286;
        public static int Theme_Fab_Bottom_app_bar = 2131755510;

        private style() {
        }
    }

    public static final class styleable {
        public static int ds_background_color = 0;
        public static int ds_button_color = 1;
        public static int ds_text_color = 2;
        public static int[] ds = {2130903115, 2130903172, 2130904037};

        private styleable() {
        }
    }

    private R() {
    }

    public static final class xml {
        public static int backup_rules = 2131886080;
        public static int data_extraction_rules = 2131886081;

        private xml() {
        }
    }
}
