// Stand-in for the engine's settings: key=value lines read from config.ini.
package layaair.game.config;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class config extends Properties {
	private static final config instance = new config();
	public boolean m_bCheckNetwork;

	public static config GetInstance() {
		return instance;
	}

	public void init(InputStream in) {
		try (InputStream stream = in) {
			load(stream);
		} catch (IOException e) {
			throw new IllegalStateException("config.ini unreadable", e);
		}
		m_bCheckNetwork = Boolean.parseBoolean(getProperty("CheckNetwork"));
	}
}
