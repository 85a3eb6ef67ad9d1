# Main screen: header, the five mode rows and the battery row (LS_main places them; the ad view is added by code)
Panel|pnl_optimus|||0|0|320|80|color=#FF303030
ImageView|logo|||10|0|70|80|image=logo.png
Label|lbl_optimus|||80|0|115|42|text=Optimus;textSize=22;textColor=#FFFFFFFF;gravity=left
Label|lbl_batterysaver|||80|38|115|42|text=Battery Saver;textSize=14;textColor=#FF33B5E5;gravity=left
ImageView|settings_optimus||settings_optimus|200|0|50|80|image=settings.png
ImageView|init_optimus||init_optimus|250|0|54|80|
Panel|pnl_general|||0|80|320|62|
Label|lbl_general||lbl_general|16|80|248|62|textSize=20;gravity=left
ImageView|generalconfig||generalconfig|264|80|40|62|image=config.png
Panel|pnl_nocturno|||0|142|320|62|
Label|lbl_nocturno||lbl_nocturno|16|142|248|62|textSize=20;gravity=left
ImageView|nocturnoconfig||nocturnoconfig|264|142|40|62|image=config.png
Panel|pnl_superahorro|||0|204|320|62|
Label|lbl_superahorro||lbl_superahorro|16|204|248|62|textSize=20;gravity=left
ImageView|superahorroconfig||superahorroconfig|264|204|40|62|image=config.png
Panel|pnl_especial|||0|266|320|62|
Label|lbl_finde||lbl_finde|16|266|248|62|textSize=20;gravity=left
ImageView|findeconfig||findeconfig|264|266|40|62|image=pro.png
Panel|pnl_horapico|||0|328|320|62|
Label|lbl_horapico||lbl_horapico|16|328|248|62|textSize=20;gravity=left
ImageView|horapicoconfig||horapicoconfig|264|328|40|62|image=pro.png
Panel|pnl_bateria|||0|390|320|80|color=#FF303030
ImageView|battery_logo|||10|390|50|80|image=battery.png
Label|lbl_porcentaje|||60|390|90|80|textSize=28;textColor=#FFFFFFFF;gravity=center
ImageView|compartir||compartir|254|390|50|80|image=share.png
ImageView|stats||stats|150|390|104|80|image=stats.png
