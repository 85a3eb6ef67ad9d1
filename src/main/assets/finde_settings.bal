# Weekend settings, loaded into scroll_settings of finde. LS_finde_settings chains the rows of
# panel1 top to bottom; pnl_noche (hidden until the weekend-night box is ticked) holds the
# weekend-night rows, whose tops the script computes inside pnl_noche.
Panel|panel1|||0|0|320|650|color=#FFFFFFFF
Label|lbl_inico|panel1||10|8|240|32|textSize=18;textColor=#FF333333;gravity=left
ImageView|inicio_info|panel1|inicio_info|278|6|32|32|image=info.png
Panel|barra_separadora|panel1||0|40|320|3|
Button|dia_inicio_down|panel1|dia_inicio_down|64|43|48|48|text=<
Label|lbl_dia_inicio|panel1||112|43|96|48|textSize=18;textColor=#FF333333;gravity=center
Button|dia_inicio_up|panel1|dia_inicio_up|208|43|48|48|text=>
Label|lbl_fecha_inicio|panel1|lbl_fecha_inicio|0|91|320|48|textSize=22;textColor=#FF0099CC;gravity=center
Label|lbl_fin|panel1||10|155|240|32|textSize=18;textColor=#FF333333;gravity=left
Panel|panel2|panel1||0|187|320|3|
Button|dia_fin_down|panel1|dia_fin_down|64|190|48|48|text=<
Label|lbl_dia_fin|panel1||112|190|96|48|textSize=18;textColor=#FF333333;gravity=center
Button|dia_fin_up|panel1|dia_fin_up|208|190|48|48|text=>
Label|lbl_fecha_fin|panel1|lbl_fecha_fin|0|238|320|48|textSize=22;textColor=#FF0099CC;gravity=center
Label|lbl_finde_freq|panel1||10|294|240|32|textSize=18;textColor=#FF333333;gravity=left
ImageView|freq_info|panel1|freq_info|278|294|32|32|image=info.png
Panel|panel3|panel1||0|326|320|3|
Button|freq_down|panel1|freq_down|80|329|48|48|text=-
Label|lbl_freq|panel1||128|329|64|48|textSize=22;textColor=#FF333333;gravity=center
Button|freq_up|panel1|freq_up|192|329|48|48|text=+
Label|lbl_finde_noche|panel1||10|393|240|32|textSize=18;textColor=#FF333333;gravity=left
ImageView|findenoche_info|panel1|findenoche_info|278|393|32|32|image=info.png
Panel|panel4|panel1||0|425|320|3|
Label|lbl_activar_noche|panel1|lbl_activar_noche|10|428|240|48|textSize=16;textColor=#FF333333;gravity=left
CheckBox|cb_activar_noche|panel1|cb_activar_noche|270|428|40|48|
Panel|pnl_noche|panel1||0|492|320|250|visible=false
Label|lbl_inicio_noche|pnl_noche||10|32|240|32|textSize=18;textColor=#FF333333;gravity=left
Panel|panel5|pnl_noche||0|64|320|3|
Label|lbl_hora_inicio|pnl_noche|lbl_hora_inicio|0|67|320|48|textSize=22;textColor=#FF0099CC;gravity=center
Label|lbl_fin_noche|pnl_noche||10|147|240|32|textSize=18;textColor=#FF333333;gravity=left
Panel|panel6|pnl_noche||0|179|320|3|
Label|lbl_hora_fin|pnl_noche|lbl_hora_fin|0|182|320|48|textSize=22;textColor=#FF0099CC;gravity=center
