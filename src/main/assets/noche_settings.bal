# Night mode settings, loaded into scroll_settings of nocturno
Panel|panel1|||0|0|320|450|color=#FFFFFFFF
Label|lbl_inicio|panel1||10|10|250|30|textSize=18;textColor=#FF333333
Label|inicio_info|panel1|inicio_info|280|4|32|32|text=i;textSize=18;textColor=#FFFFFFFF;color=#FF888888;gravity=center
Panel|barra_separadora|panel1||0|40|320|3|
Label|lbl_hora_inicio|panel1|lbl_hora_inicio|0|43|320|50|textSize=30;textColor=#FF333333;gravity=center
Label|lbl_fin|panel1||10|101|250|30|textSize=18;textColor=#FF333333
Panel|panel2|panel1||0|131|320|3|
Label|lbl_hora_fin|panel1|lbl_hora_fin|0|134|320|50|textSize=30;textColor=#FF333333;gravity=center
