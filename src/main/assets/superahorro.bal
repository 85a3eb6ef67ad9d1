# Battery saver screen: header (coloured by superahorro._dibujar_panel) and the scroll view
Panel|pnl_info|||0|0|320|80|
ImageView|btn_atras||btn_atras|3|0|19|80|image=back.png
ImageView|logo||logo|22|0|60|80|image=logo.png
ImageView|btn_onoff||btn_onoff|255|0|55|80|image=onoff.png
Label|lbl_superahorro|||82|0|173|80|textSize=22;gravity=center
ScrollView|scroll_settings|||0|80|320|390|
