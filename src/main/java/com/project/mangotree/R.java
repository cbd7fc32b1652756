package com.project.mangotree;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class R {
  private R() {}

  public static final class color {
    public static final int black=0x7f050021;
    public static final int gray=0x7f05005c;
    public static final int grey=0x7f05005d;
    public static final int purple_200=0x7f050272;
    public static final int purple_500=0x7f050273;
    public static final int purple_700=0x7f050274;
    public static final int teal_200=0x7f050282;
    public static final int teal_700=0x7f050283;
    public static final int text_black=0x7f050284;
    public static final int theme=0x7f050285;
    public static final int white=0x7f050289;

    private color() {}
  }

  public static final class drawable {
    public static final int ic_contact=0x7f07008a;
    public static final int ic_develop=0x7f07008b;
    public static final int ic_home=0x7f07008c;
    public static final int ic_information=0x7f07008d;
    public static final int ic_launcher_background=0x7f07008f;
    public static final int ic_launcher_foreground=0x7f070090;
    public static final int ic_product=0x7f070098;
    public static final int main_bottom_color_selector=0x7f0700ac;
    public static final int shape_tab_indicator=0x7f0700ea;

    private drawable() {}
  }

  public static final class id {
    public static final int bottom_ngs=0x7f080060;
    public static final int developfragment=0x7f080098;
    public static final int empty_layout=0x7f0800b1;
    public static final int fragment_nrs=0x7f0800c8;
    public static final int homefragment=0x7f0800d7;
    public static final int informationfragment=0x7f0800e7;
    public static final int iv_back=0x7f0800ec;
    public static final int layout_web=0x7f0800f1;
    public static final int pdf_view=0x7f08015e;
    public static final int productfragment=0x7f080165;
    public static final int tab_layout=0x7f0801c1;
    public static final int tv_text_right=0x7f0801f0;
    public static final int tv_title=0x7f0801f1;
    public static final int view=0x7f0801fd;
    public static final int viewPager=0x7f0801fe;

    private id() {}
  }

  public static final class layout {
    public static final int activity_error=0x7f0b001c;
    public static final int activity_main=0x7f0b001d;
    public static final int activity_pdf_show=0x7f0b001e;
    public static final int activity_start=0x7f0b001f;
    public static final int activity_web=0x7f0b0020;
    public static final int fragment_contact=0x7f0b0033;
    public static final int fragment_develop=0x7f0b0034;
    public static final int fragment_home=0x7f0b0035;
    public static final int fragment_info_daq=0x7f0b0036;
    public static final int fragment_info_pxle=0x7f0b0037;
    public static final int fragment_info_rio=0x7f0b0038;
    public static final int fragment_information=0x7f0b0039;
    public static final int fragment_kf_daq=0x7f0b003a;
    public static final int fragment_kf_hil=0x7f0b003b;
    public static final int fragment_kf_rio=0x7f0b003c;
    public static final int fragment_product=0x7f0b003d;
    public static final int layout_title=0x7f0b003e;

    private layout() {}
  }

  public static final class menu {
    public static final int home_menu=0x7f0d0000;

    private menu() {}
  }

  public static final class mipmap {
    public static final int applog=0x7f0e0000;
    public static final int contact=0x7f0e0001;
    public static final int contact2=0x7f0e0002;
    public static final int develop=0x7f0e0003;
    public static final int develop2=0x7f0e0004;
    public static final int error=0x7f0e0005;
    public static final int home=0x7f0e0006;
    public static final int home2=0x7f0e0007;
    public static final int home_top=0x7f0e0008;
    public static final int ic_launcher_round=0x7f0e0009;
    public static final int icon_back=0x7f0e000a;
    public static final int indicator=0x7f0e000b;
    public static final int information=0x7f0e000c;
    public static final int information2=0x7f0e000d;
    public static final int product=0x7f0e000e;
    public static final int product2=0x7f0e000f;
    public static final int start=0x7f0e0010;

    private mipmap() {}
  }

  public static final class string {
    public static final int app_name=0x7f100037;
    public static final int contact=0x7f100043;
    public static final int develop=0x7f100044;
    public static final int exit=0x7f100047;
    public static final int hello_blank_fragment=0x7f10004b;
    public static final int home=0x7f10004d;
    public static final int information=0x7f10004f;
    public static final int load=0x7f100051;
    public static final int load_error_hint=0x7f100052;
    public static final int product=0x7f1000b9;
    public static final int tab1=0x7f1000c1;
    public static final int tab2=0x7f1000c2;
    public static final int tab3=0x7f1000c3;
    public static final int tab4=0x7f1000c4;

    private string() {}
  }

  public static final class style {
    public static final int ActivityNoAnimation=0x7f110000;
    public static final int MyTabLayout=0x7f110131;
    public static final int Theme_FullScreen=0x7f11021a;
    public static final int Theme_Mangotree=0x7f11021b;
    public static final int bottom_normal_text=0x7f11044a;
    public static final int bottom_selected_text=0x7f11044b;
    public static final int tabTextAppearance=0x7f11044c;
    public static final int tabTextSelectedAppearance=0x7f11044d;

    private style() {}
  }

  public static final class xml {
    public static final int backup_rules=0x7f130000;
    public static final int data_extraction_rules=0x7f130001;
    public static final int network_security_config=0x7f130002;

    private xml() {}
  }
}
