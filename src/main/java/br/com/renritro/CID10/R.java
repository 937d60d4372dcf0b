package br.com.renritro.CID10;

public final class R {
    public static final class attr {
    }
    public static final class color {
        public static final int black=0x7f050003;
        public static final int blue=0x7f050004;
        public static final int gray=0x7f050002;
        public static final int lightgray=0x7f050005;
        public static final int red=0x7f050000;
        public static final int yellow=0x7f050001;
    }
    public static final class drawable {
        public static final int cartazmaior=0x7f020000;
        public static final int custombutton=0x7f020001;
        public static final int favoritos=0x7f020002;
        public static final int favoritosauxiliar=0x7f020003;
        public static final int history=0x7f020004;
        public static final int home=0x7f020005;
        public static final int ic_launcher=0x7f020006;
        public static final int infobulas=0x7f020007;
        public static final int lixeira=0x7f020008;
        public static final int logo_facebook=0x7f020009;
        public static final int logo_sobre=0x7f02000a;
        public static final int logo_twitter=0x7f02000b;
        public static final int overflow=0x7f02000c;
        public static final int r1pro=0x7f02000d;
        public static final int searchicon=0x7f02000e;
        public static final int sobre=0x7f02000f;
    }
    public static final class id {
        public static final int RelativeLayout1=0x7f060010;
        public static final int botaoadicionarfavorito=0x7f060002;
        public static final int botaoremoverfavorito=0x7f060009;
        public static final int button1=0x7f060012;
        public static final int button2=0x7f060013;
        public static final int button3=0x7f060014;
        public static final int capitulo=0x7f060007;
        public static final int codigo=0x7f060003;
        public static final int descricao=0x7f060004;
        public static final int facebook=0x7f060020;
        public static final int favoritos=0x7f06001b;
        public static final int grupo=0x7f060008;
        public static final int historico=0x7f06001c;
        public static final int home=0x7f06001e;
        public static final int imageView1=0x7f060015;
        public static final int infobulas=0x7f060017;
        public static final int linear=0x7f060016;
        public static final int linearLayout1=0x7f060011;
        public static final int menu_search=0x7f06001a;
        public static final int menu_search2=0x7f06001f;
        public static final int obito=0x7f060005;
        public static final int r1pro=0x7f060018;
        public static final int scroll=0x7f060019;
        public static final int sexo=0x7f060006;
        public static final int sobre=0x7f06001d;
        public static final int textView1=0x7f06000a;
        public static final int textView2=0x7f06000b;
        public static final int textView3=0x7f06000c;
        public static final int textView4=0x7f06000d;
        public static final int twitter=0x7f060021;
        public static final int variaveldois=0x7f060001;
        public static final int variavelum=0x7f060000;
        public static final int view1=0x7f06000e;
        public static final int view2=0x7f06000f;
    }
    public static final class layout {
        public static final int descricao=0x7f030000;
        public static final int descricaofav=0x7f030001;
        public static final int lista=0x7f030002;
        public static final int lista2=0x7f030003;
        public static final int main=0x7f030004;
        public static final int propaganda=0x7f030005;
        public static final int sobre=0x7f030006;
    }
    public static final class menu {
        public static final int mainmenu=0x7f090000;
        public static final int mainmenu2=0x7f090001;
        public static final int menusobre=0x7f090002;
        public static final int menusobre2=0x7f090003;
    }
    public static final class string {
        public static final int app_name=0x7f070000;
        public static final int deletar=0x7f070006;
        public static final int favoritos_label=0x7f070004;
        public static final int irRenriTro=0x7f070009;
        public static final int lixeira_label=0x7f070007;
        public static final int menuFavoritos=0x7f070002;
        public static final int menuHistorico=0x7f070001;
        public static final int menuSobre=0x7f07000c;
        public static final int search_hint=0x7f070003;
        public static final int sobreIngles=0x7f07000b;
        public static final int sobreIsencao=0x7f07000a;
        public static final int sobrePortugues=0x7f07000d;
        public static final int titulo_indice=0x7f070008;
        public static final int ver=0x7f070005;
    }
    public static final class style {
        public static final int ActionBar_CustomTheme=0x7f080000;
        public static final int CustomTheme=0x7f080001;
        public static final int CustomTheme_OverFlow=0x7f080002;
    }
    public static final class xml {
        public static final int searchable=0x7f040000;
    }
}
