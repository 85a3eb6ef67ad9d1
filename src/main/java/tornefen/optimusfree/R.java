package tornefen.optimusfree;

public final class R {
	public static final class drawable {
		public static final int icon=0x7f020000;
		public static final int iconowidget2=0x7f020001;
		public static final int srv_widget_panel1_background=0x7f020002;
	}
	public static final class layout {
		public static final int srv_widget_layout=0x7f030000;
	}
	public static final class xml {
		public static final int srv_widget_info=0x7f040000;
	}
	public static final class id {
		public static final int srv_widget_open_widget=0x7f050001;
		public static final int srv_widget_panel1=0x7f050000;
	}
	public static final class attr {
	}
}
