# Widget preview: the picture fills the screen, button1 closes it (LS_widget_preview)
ImageView|imageview1|||0|0|320|470|image=widget_preview.png
Button|button1||button1|120|400|80|40|text=OK
