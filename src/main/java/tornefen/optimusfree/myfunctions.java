/*
 * Helper code module shared by the app's services and screens. It copies a saved settings map into
 * fields of the srv_battery module, loads a translation map from an asset file named by the
 * language setting, and decides whether the night and peak-hour time ranges overlap. It also
 * writes log lines to the system log and/or an appended text file on external storage, which it
 * can attach to an email intent. State lives in static fields (_logwriter, _translations,
 * _language) and in srv_battery fields reached through mostCurrent. _process_globals must run
 * before logging or loading translations, because it creates the writer and the map those methods
 * use.
 */
package tornefen.optimusfree;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class myfunctions {
/**
 * Every static method reaches the other modules through this instance's fields. Those fields start
 * as null here, so _srv_battery must be assigned before _checkinterference or _loadsettings runs.
 */
private static myfunctions mostCurrent = new myfunctions();
public anywheresoftware.b4a.keywords.Common __c = null;
public static anywheresoftware.b4a.objects.streams.File.TextWriterWrapper _logwriter = null;
public static anywheresoftware.b4a.objects.collections.Map _translations = null;
public static String _language = "";
public tornefen.optimusfree.main _main = null;
public tornefen.optimusfree.general _general = null;
public tornefen.optimusfree.nocturno _nocturno = null;
public tornefen.optimusfree.horapico _horapico = null;
public tornefen.optimusfree.finde _finde = null;
public tornefen.optimusfree.superahorro _superahorro = null;
public tornefen.optimusfree.srv_battery _srv_battery = null;
public tornefen.optimusfree.srv_noche _srv_noche = null;
public tornefen.optimusfree.srv_horapico _srv_horapico = null;
public tornefen.optimusfree.widget _widget = null;
public tornefen.optimusfree.srv_checkconnectivity _srv_checkconnectivity = null;
public tornefen.optimusfree.srv_checkboot _srv_checkboot = null;
public tornefen.optimusfree.srv_finde _srv_finde = null;
public tornefen.optimusfree.srv_findenoche _srv_findenoche = null;
public tornefen.optimusfree.srv_widget _srv_widget = null;
public tornefen.optimusfree.widget_preview _widget_preview = null;
public tornefen.optimusfree.settings _settings = null;

/**
 * A code module has no object behind it, so this call always throws.
 */
public static Object getObject() {
throw new RuntimeException("Code module does not support this method.");
}
// Returns true when the night range and the peak hour range overlap
public static boolean  _checkinterference(anywheresoftware.b4a.BA _ba) throws Exception{
// The settings hold times as HH:mm strings. Appending ":00" lets TimeParse turn each one into
// milliseconds for that time on today's date, so all four values can be compared directly.
boolean _ret;
long _startnight;
long _endnight;
long _startpeak;
long _endpeak;
boolean _nocinvertido;
boolean _horinvertido;
_ret = false;
// If either mode is off, nothing can interfere and the result is false.
if (mostCurrent._srv_battery._nightmodeenabled /*boolean*/ && mostCurrent._srv_battery._peakhourenabled /*boolean*/ ) { 
_startnight = Common.DateTime.TimeParse(mostCurrent._srv_battery._nightstarttime /*String*/ +":00");
_endnight = Common.DateTime.TimeParse(mostCurrent._srv_battery._nightendtime /*String*/ +":00");
_startpeak = Common.DateTime.TimeParse(mostCurrent._srv_battery._peakstarttime /*String*/ +":00");
_endpeak = Common.DateTime.TimeParse(mostCurrent._srv_battery._peakendtime /*String*/ +":00");
_nocinvertido = Common.False;
_horinvertido = Common.False;
// A range that ends before it starts wraps past midnight
if (_startnight>_endnight) { 
// Adding one day makes the end later than the start. For example, night 23:00-07:00 becomes 23:00
// today to 07:00 tomorrow.
_endnight = Common.DateTime.Add(_endnight,(int) (0),(int) (0),(int) (1));
_nocinvertido = Common.True;
 };
if (_startpeak>_endpeak) { 
_endpeak = Common.DateTime.Add(_endpeak,(int) (0),(int) (0),(int) (1));
_horinvertido = Common.True;
 };
// Each wrapping range contains midnight, so two wrapping ranges always share that moment.
if (_horinvertido && _nocinvertido) { 
_ret = Common.True;
 }else if(Common.Not(_horinvertido) && Common.Not(_nocinvertido)) { 
// For two plain ranges, they overlap when an endpoint of either range lies inside the other. The
// tests are inclusive, so 08:00-10:00 and 10:00-12:00 count as overlapping.
if ((_startnight<=_startpeak && _startpeak<=_endnight)) { 
_ret = Common.True;}
else if(((_startnight<=_endpeak && _endpeak<=_endnight))) { 
_ret = Common.True;}
else if(((_startpeak<=_startnight && _startnight<=_endpeak))) { 
_ret = Common.True;}
else if(((_startpeak<=_endnight && _endnight<=_endpeak))) { 
_ret = Common.True;}
else {
_ret = Common.False;};
 }else if(_nocinvertido) { 
// Only the night range wraps here. If night starts after both peak times, the peak lies entirely
// before the night's evening part. It is then compared with the night's morning part by shifting
// the night end back one day. Night 23:00-07:00 with peak 08:00-10:00 gives 07:00 < 08:00 and
// 07:00 < 10:00, so false. With peak 06:00-09:00, 07:00 is not below 06:00, so true.
if ((_startnight>_startpeak && _startnight>_endpeak)) { 
if (Common.DateTime.Add(_endnight,(int) (0),(int) (0),(int) (-1))<_startpeak && Common.DateTime.Add(_endnight,(int) (0),(int) (0),(int) (-1))<_endpeak) { 
_ret = Common.False;
 }else {
_ret = Common.True;
 };
 }else {
// Night starts at or before a peak time and the peak does not wrap, so the peak runs into the
// night's evening part. For example, peak 08:00-10:00 meets night 09:00-07:00.
_ret = Common.True;
 };
 }else if(_horinvertido) { 
// This mirrors the night-only case with the roles swapped: the peak wraps and the night range does
// not.
if ((_startpeak>_startnight && _startpeak>_endnight)) { 
if (Common.DateTime.Add(_endpeak,(int) (0),(int) (0),(int) (-1))<_startnight && Common.DateTime.Add(_endpeak,(int) (0),(int) (0),(int) (-1))<_endnight) { 
_ret = Common.False;
 }else {
_ret = Common.True;
 };
 }else {
_ret = Common.True;
 };
 }else {
_ret = Common.False;
 };
 }else {
_ret = Common.False;
 };
// Type 222 sends the result to the system log only.
_writelog(_ba,"Interferencia: "+BA.ObjectToString(_ret),(int) (222));
return _ret;
}
/**
 * Copies each key of the settings map into the matching srv_battery field, converting it to
 * boolean, number or string. Numeric values are truncated to int.
 */
public static String  _loadsettings(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.collections.Map _mapa) throws Exception{
mostCurrent._srv_battery._startupflag /*boolean*/  = BA.ObjectToBoolean(_mapa.Get((Object)("ActivarOptimus")));
mostCurrent._srv_battery._wifimanaged /*boolean*/  = BA.ObjectToBoolean(_mapa.Get((Object)("AllowWifi")));
mostCurrent._srv_battery._datamanaged /*boolean*/  = BA.ObjectToBoolean(_mapa.Get((Object)("AllowData")));
mostCurrent._srv_battery._preferrednetwork /*String*/  = BA.ObjectToString(_mapa.Get((Object)("Prioridad")));
mostCurrent._srv_battery._resumeonunlock /*boolean*/  = BA.ObjectToBoolean(_mapa.Get((Object)("ActivarTrasDesbloq")));
mostCurrent._srv_battery._startonboot /*boolean*/  = BA.ObjectToBoolean(_mapa.Get((Object)("BootInit")));
mostCurrent._srv_battery._freq /*int*/  = (int) (BA.ObjectToNumber(_mapa.Get((Object)("Freq"))));
mostCurrent._srv_battery._nightmodeenabled /*boolean*/  = BA.ObjectToBoolean(_mapa.Get((Object)("ActivarNoche")));
mostCurrent._srv_battery._nightstarttime /*String*/  = BA.ObjectToString(_mapa.Get((Object)("HoraInicio")));
mostCurrent._srv_battery._nightendtime /*String*/  = BA.ObjectToString(_mapa.Get((Object)("HoraFinal")));
mostCurrent._srv_battery._peakhourenabled /*boolean*/  = BA.ObjectToBoolean(_mapa.Get((Object)("ActivarHoraPico")));
mostCurrent._srv_battery._peakstarttime /*String*/  = BA.ObjectToString(_mapa.Get((Object)("HoraPicoInicio")));
mostCurrent._srv_battery._peakendtime /*String*/  = BA.ObjectToString(_mapa.Get((Object)("HoraPicoFin")));
mostCurrent._srv_battery._peakfrequency /*int*/  = (int) (BA.ObjectToNumber(_mapa.Get((Object)("FreqHoraPico"))));
mostCurrent._srv_battery._batterymodeenabled /*boolean*/  = BA.ObjectToBoolean(_mapa.Get((Object)("ActivarSuperAhorro")));
mostCurrent._srv_battery._batterythreshold /*int*/  = (int) (BA.ObjectToNumber(_mapa.Get((Object)("LimiteBateria"))));
mostCurrent._srv_battery._disableconnectionsinsaver /*boolean*/  = BA.ObjectToBoolean(_mapa.Get((Object)("DesactivarConexiones")));
mostCurrent._srv_battery._alternativefrequency /*boolean*/  = BA.ObjectToBoolean(_mapa.Get((Object)("FrecuenciaAlternativa")));
mostCurrent._srv_battery._saverfrequency /*int*/  = (int) (BA.ObjectToNumber(_mapa.Get((Object)("FrecuenciaAhorro"))));
mostCurrent._srv_battery._weekendmodeenabled /*boolean*/  = BA.ObjectToBoolean(_mapa.Get((Object)("ActivarFinde")));
mostCurrent._srv_battery._weekendstartday /*int*/  = (int) (BA.ObjectToNumber(_mapa.Get((Object)("DiaInicio"))));
mostCurrent._srv_battery._weekendendday /*int*/  = (int) (BA.ObjectToNumber(_mapa.Get((Object)("DiaFin"))));
mostCurrent._srv_battery._weekendstarttime /*String*/  = BA.ObjectToString(_mapa.Get((Object)("DiaHoraInicio")));
mostCurrent._srv_battery._weekendendtime /*String*/  = BA.ObjectToString(_mapa.Get((Object)("DiaHoraFin")));
mostCurrent._srv_battery._weekendfrequency /*int*/  = (int) (BA.ObjectToNumber(_mapa.Get((Object)("FreqFinde"))));
mostCurrent._srv_battery._nightweekendenabled /*boolean*/  = BA.ObjectToBoolean(_mapa.Get((Object)("ActivarFindeNoche")));
mostCurrent._srv_battery._nightweekendstart /*String*/  = BA.ObjectToString(_mapa.Get((Object)("FindeHoraNocheInicio")));
mostCurrent._srv_battery._nightweekendend /*String*/  = BA.ObjectToString(_mapa.Get((Object)("FindeHoraNocheFin")));
// The language value is the name of an asset file. Translations are reloaded at once, so the map
// must already hold a language.
mostCurrent._language = BA.ObjectToString(_mapa.Get((Object)("Language")));
_loadtranslations(_ba);
// This key is optional. A map without it still loads, and the option defaults to false.
if (_mapa.ContainsKey((Object)("DesconectarRetraso"))) { 
mostCurrent._srv_battery._disconnectafterdelay /*boolean*/  = BA.ObjectToBoolean(_mapa.Get((Object)("DesconectarRetraso")));
 }else {
mostCurrent._srv_battery._disconnectafterdelay /*boolean*/  = Common.False;
 };
return "";
}
/**
 * Reads the asset file named by _language and replaces _translations with its key/value pairs.
 */
public static String  _loadtranslations(anywheresoftware.b4a.BA _ba) throws Exception{
anywheresoftware.b4a.objects.collections.Map _auxmap;
BA.IterableList _lista;
int _i;
String _line;
String[] _parts;
// These language files are read line by line as key=value pairs instead of with ReadMap
if (mostCurrent._language.contains("japanese") || mostCurrent._language.contains("korean")) { 
_auxmap = new anywheresoftware.b4a.objects.collections.Map();
_auxmap.Initialize();
_lista = anywheresoftware.b4a.keywords.Common.File.ReadList(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),mostCurrent._language);
{
final int step = 1;
final int limit = (int) (_lista.getSize()-1);
_i = (int) (0) ;
for (;(step > 0 && _i <= limit) || (step < 0 && _i >= limit);_i = ((int)(0 + _i + step))  ) {
_line = BA.ObjectToString(_lista.Get(_i));
// Splits on "=". A line without "=" yields one part, and reading parts[1] then throws. With
// several "=", only the text between the first two is kept. A repeated key keeps its last value.
_parts = anywheresoftware.b4a.keywords.Common.Regex.Split("=",_line);
_auxmap.Put((Object)(_parts[(int) (0)]),(Object)(_parts[(int) (1)]));
 }
};
// The new map replaces the old one wholesale rather than being merged into it.
_translations = _auxmap;
 }else {
_translations = anywheresoftware.b4a.keywords.Common.File.ReadMap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),mostCurrent._language);
 };
return "";
}
// Log types: 111 = file on external storage, 222 = system log, 333 = both
public static String  _writelog(anywheresoftware.b4a.BA _ba,String _contenido,int _tipolog) throws Exception{
if (_tipolog==111) { 
try { 
// Opens MyLog.txt in append mode and closes it after one line. The file grows across calls and no
// handle stays open between them.
_logwriter.Initialize(anywheresoftware.b4a.keywords.Common.File.OpenOutput(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),"MyLog.txt",anywheresoftware.b4a.keywords.Common.True).getObject());
_logwriter.WriteLine(_contenido);
_logwriter.Close();
 } 
       catch (Exception e) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
anywheresoftware.b4a.keywords.Common.Log("La tarjeta no esta puesta");
 };
 }else if(_tipolog==222) { 
anywheresoftware.b4a.keywords.Common.Log(_contenido);
 }else if(_tipolog==333) { 
_logwriter.Initialize(anywheresoftware.b4a.keywords.Common.File.OpenOutput(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),"MyLog.txt",anywheresoftware.b4a.keywords.Common.True).getObject());
_logwriter.WriteLine(_contenido);
_logwriter.Close();
anywheresoftware.b4a.keywords.Common.Log(_contenido);
 };
return "";
}
/**
 * Creates the shared writer and an empty translation map and clears the language. The logging and
 * translation methods depend on these objects existing.
 */
public static String  _process_globals() throws Exception{
_logwriter = new anywheresoftware.b4a.objects.streams.File.TextWriterWrapper();
_language = "";
_translations = new anywheresoftware.b4a.objects.collections.Map();
return "";
}
/**
 * Appends a separator line to the log file, then starts an email intent with that file attached.
 * Any failure, such as storage being unavailable, shows a message box instead.
 */
public static String  _sendlogbyemail(anywheresoftware.b4a.BA _ba) throws Exception{
anywheresoftware.b4a.phone.Phone.Email _mail = null;
try { 
_mail = new anywheresoftware.b4a.phone.Phone.Email();
_logwriter.Initialize(anywheresoftware.b4a.keywords.Common.File.OpenOutput(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),"MyLog.txt",anywheresoftware.b4a.keywords.Common.True).getObject());
_logwriter.WriteLine("---------------------------------------------------------");
_logwriter.Close();
_mail.To.Add("logs@example.com");
// The attachment path is built from the same folder and name that _writelog appends to.
_mail.Attachments.Add(anywheresoftware.b4a.keywords.Common.File.Combine(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),"MyLog.txt"));
anywheresoftware.b4a.keywords.Common.StartActivity(_ba,(Object)(_mail.GetIntent()));
 } 
       catch (Exception e) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
anywheresoftware.b4a.keywords.Common.Msgbox("Tarjeta SD no conectada","Error",_ba);
 };
return "";
}
}
