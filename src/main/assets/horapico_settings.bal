# Peak hour settings, loaded into scroll_settings of horapico
Panel|panel1|||0|0|320|500|color=#FFFFFFFF
Label|lbl_inicio|panel1||10|10|250|30|textSize=18;textColor=#FF333333
Label|inicio_info|panel1|inicio_info|280|4|32|32|text=i;textSize=18;textColor=#FFFFFFFF;color=#FF888888;gravity=center
Panel|barra_separadora|panel1||0|40|320|3|
Label|lbl_hora_inicio|panel1|lbl_hora_inicio|80|43|160|50|textSize=30;textColor=#FF333333;gravity=center
Label|lbl_fin|panel1||10|101|250|30|textSize=18;textColor=#FF333333
Panel|panel2|panel1||0|131|320|3|
Label|lbl_hora_fin|panel1|lbl_hora_fin|80|134|160|50|textSize=30;textColor=#FF333333;gravity=center
Label|lbl_frecuencia|panel1||10|192|250|30|textSize=18;textColor=#FF333333
Label|freq_info|panel1|freq_info|280|186|32|32|text=i;textSize=18;textColor=#FFFFFFFF;color=#FF888888;gravity=center
Panel|panel3|panel1||0|222|320|3|
Button|frecuencia_down|panel1|frecuencia_down|80|225|45|45|text=-
Label|freq|panel1||125|225|70|45|textSize=24;textColor=#FF333333;gravity=center
Button|frecuencia_up|panel1|frecuencia_up|195|225|45|45|text=+
