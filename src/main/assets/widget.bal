# Screen the service notification opens (LS_widget): a framed box with title, battery level,
# open / off / statistics buttons and the four mode labels
Panel|pnl_widget|||32|117|256|205|color=#FF33B5E5
Panel|panel1|pnl_widget||3|3|250|199|color=#FF1A1A1A
Label|lbl_optimus|panel1||16|0|230|40|textSize=18;textColor=#FFFFFFFF;gravity=left
Panel|barra_separadora|panel1||0|40|256|3|color=#FF33B5E5
ImageView|imagen_battery|panel1||6|43|40|56|image=battery.png
Label|lbl_porcentaje|panel1||36|43|70|56|textSize=24;textColor=#FFFFFFFF;gravity=center
ImageView|estadisticas|panel1|estadisticas|106|49|37|44|image=stats.png
Button|btn_optimus_off|panel1|btn_optimus_off|143|49|44|44|image=onoff.png
Button|btn_open_optimus|panel1|btn_open_optimus|193|49|44|44|image=logo.png
Label|lbl_nocturno|panel1||4|115|119|30|textSize=14;color=#FF2A2A2A;gravity=center
Label|lbl_super_ahorro|panel1||127|115|119|30|textSize=14;color=#FF2A2A2A;gravity=center
Label|lbl_finde|panel1||4|153|119|30|textSize=14;color=#FF2A2A2A;gravity=center
Label|lbl_horapico|panel1||127|153|119|30|textSize=14;color=#FF2A2A2A;gravity=center
