# Weekend screen: header and the scroll view that holds finde_settings (LS_finde places them)
Panel|pnl_info|||0|0|320|80|
ImageView|btn_atras||btn_atras|3|0|19|80|image=back.png
ImageView|logo||logo|22|0|60|80|image=logo.png
Label|lbl_finde|||90|0|160|80|textSize=22;gravity=left
ImageView|btn_onoff||btn_onoff|250|0|60|80|image=onoff.png
ScrollView|scroll_settings|||0|80|320|390|
