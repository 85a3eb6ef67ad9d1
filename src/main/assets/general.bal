# General settings screen: header and the scroll view that holds general_settings
Panel|pnl_info|||0|0|320|80|color=#FF33B5E5
ImageView|btn_atras||btn_atras|3|0|19|80|image=back.png
ImageView|logo||logo|22|0|60|80|image=logo.png
Label|lbl_general|||90|0|220|80|textSize=22;textColor=#FFFFFFFF;gravity=center
ScrollView|scroll_settings|||0|80|320|390|
