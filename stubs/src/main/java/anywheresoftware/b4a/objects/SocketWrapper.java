/* Stand-in for the B4A runtime's SocketWrapper.ServerSocketWrapper: a listening socket and the Wi-Fi address. */
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.net.wifi.WifiManager;

import java.io.IOException;
import java.net.ServerSocket;

import anywheresoftware.b4a.BA;

public class SocketWrapper {
	public static class ServerSocketWrapper {
		private ServerSocket socket;

		/**
		 * ba and eventName go unused here, while B4A's ServerSocket raises eventName_NewConnection
		 * after Listen.
		 */
		public void Initialize(BA ba, int port, String eventName) throws IOException {
			socket = new ServerSocket(port);
		}

		/** The Wi-Fi address, or 127.0.0.1 when Wi-Fi has none. */
		public String GetMyWifiIP() {
			WifiManager wm = (WifiManager) BA.applicationContext.getSystemService(Context.WIFI_SERVICE);
			int ip = wm.getConnectionInfo() == null ? 0 : wm.getConnectionInfo().getIpAddress();
			if (ip == 0)
				return "127.0.0.1";
			return (ip & 0xff) + "." + (ip >> 8 & 0xff) + "." + (ip >> 16 & 0xff) + "." + (ip >> 24 & 0xff);
		}

		public void Close() throws IOException {
			if (socket != null)
				socket.close();
			socket = null;
		}
	}
}
