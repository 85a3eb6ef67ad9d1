# Settings screen (LS_settings): header, panel1 with the language, rate and contact rows, banner at the bottom
Panel|pnl_info|||0|0|320|80|color=#FF33B5E5
ImageView|btn_atras||btn_atras|3|0|19|80|image=back.png
ImageView|logo||logo|22|0|60|80|image=logo.png
Label|lbl_settings|||90|0|230|80|textSize=22;textColor=#FFFFFFFF;gravity=left
Panel|panel1|||0|80|320|390|color=#FFFFFFFF
Label|spn_idioma|panel1|spn_idioma|0|16|320|48|textSize=18;textColor=#FF0099CC;color=#FFEEEEEE;gravity=right
Label|lbl_idioma|panel1||110|16|150|48|textSize=16;textColor=#FF333333;gravity=left
Label|rate|panel1|rate|0|80|320|48|color=#FFEEEEEE
Label|lbl_rate|panel1||110|80|150|48|textSize=16;textColor=#FF333333;gravity=left
Label|contacto|panel1|contacto|0|144|320|48|color=#FFEEEEEE
Label|lbl_contacto|panel1||110|144|150|48|textSize=16;textColor=#FF333333;gravity=left
ListView|lista_idiomas|panel1|lista_idiomas|60|64|200|260|color=#FFDDDDDD;visible=false
ImageView|imageview1|||0|395|320|60|image=banner.png
