package kuba.livewall.artifart.atomium;

public final class R {
    public static final class xml {
        public static final int cube2=0x7f030000;
        public static final int cube2_settings=0x7f030001;
    }
    public static final class string {
        public static final int artware_software=0x7f050000;
        public static final int cube2_cat0=0x7f050001;
        public static final int cube2_cat1=0x7f050002;
        public static final int cube2_cat2=0x7f050003;
        public static final int cube2_color_summary=0x7f050004;
        public static final int cube2_color_title=0x7f050005;
        public static final int cube2_link1_summary=0x7f050006;
        public static final int cube2_link1_title=0x7f050007;
        public static final int cube2_link2_summary=0x7f050008;
        public static final int cube2_link2_title=0x7f050009;
        public static final int cube2_logo_summary=0x7f05000a;
        public static final int cube2_logo_title=0x7f05000b;
        public static final int cube2_plaines_summary=0x7f05000c;
        public static final int cube2_plaines_title=0x7f05000d;
        public static final int cube2_rndmz_summary=0x7f05000e;
        public static final int cube2_rndmz_title=0x7f05000f;
        public static final int cube2_set_category5_title=0x7f050010;
        public static final int cube2_set_link2_summary=0x7f050011;
        public static final int cube2_set_link2_title=0x7f050012;
        public static final int cube2_set_link3_summary=0x7f050013;
        public static final int cube2_set_link3_title=0x7f050014;
        public static final int cube2_set_link4_summary=0x7f050015;
        public static final int cube2_set_link4_title=0x7f050016;
        public static final int cube2_set_link5_summary=0x7f050017;
        public static final int cube2_set_link5_title=0x7f050018;
        public static final int cube2_set_ln_dens_summary=0x7f050019;
        public static final int cube2_set_ln_dens_title=0x7f05001a;
        public static final int cube2_set_ln_wid_summary=0x7f05001b;
        public static final int cube2_set_ln_wid_title=0x7f05001c;
        public static final int cube2_settings=0x7f05001d;
        public static final int cube2_settings_summary=0x7f05001e;
        public static final int cube2_settings_title=0x7f05001f;
        public static final int cube2_size_summary=0x7f050020;
        public static final int cube2_size_title=0x7f050021;
        public static final int cube2_speed_summary=0x7f050022;
        public static final int cube2_speed_title=0x7f050023;
        public static final int wallpaper_cube2=0x7f050024;
        public static final int wallpaper_cube3=0x7f050025;
        public static final int wallpapers=0x7f050026;
    }
    public static final class drawable {
        public static final int atom_ico=0x7f020000;
        public static final int atom_promo=0x7f020001;
    }
    public static final class attr {
    }
    public static final class array {
        public static final int cube2_color=0x7f040000;
        public static final int cube2_color_value=0x7f040001;
        public static final int cube2_ln_dens=0x7f040002;
        public static final int cube2_ln_dens_value=0x7f040003;
        public static final int cube2_ln_wid=0x7f040004;
        public static final int cube2_ln_wid_value=0x7f040005;
        public static final int cube2_plaines=0x7f040006;
        public static final int cube2_plaines_value=0x7f040007;
        public static final int cube2_shapenames=0x7f040008;
        public static final int cube2_shapeprefix=0x7f040009;
        public static final int cube2_size=0x7f04000a;
        public static final int cube2_size_value=0x7f04000b;
        public static final int cube2_speed=0x7f04000c;
        public static final int cube2_speed_value=0x7f04000d;
        public static final int cubelines=0x7f04000e;
        public static final int cubepoints=0x7f04000f;
        public static final int dodecahedronlines=0x7f040010;
        public static final int dodecahedronpoints=0x7f040011;
    }
}
