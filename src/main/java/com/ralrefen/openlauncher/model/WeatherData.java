/*
 * Plain data holders for weather responses: current conditions (CurrentData with Main, Wind, Rain,
 * Sys and a Weather list), air quality (Air) and a Forecast of Daily and Hourly entries. Getters
 * turn raw fields into display values: temperatures cast to int, wind speed scaled by 3.6,
 * probabilities as percents, epoch seconds into milliseconds for formatting, and icon codes into
 * drawable resource ids. Non-static nested classes need an enclosing WeatherData instance to be
 * constructed in code, while Main, Forecast and Hourly are static. Forecast.init removes entries
 * already in the past, and getHourly and getDaily then filter by time.
 */
package com.ralrefen.openlauncher.model;

import androidx.annotation.NonNull;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.SimpleTimeZone;

import app.util.Logger;
import app.util.ViewUtils;
import com.google.gson.annotations.SerializedName;

public class WeatherData {
    /**
     * Air-quality record; dt stays 0 and main and components stay empty objects until fields are
     * filled.
     */
    public class Air {
        private long dt = 0;
        private Main main = new Main();
        private Components components = new Components();

        @NonNull
        @Override
        public String toString() {
            // Serialises this record with Gson defaults, so the JSON uses the Java field names.
            Gson gson = new Gson();
            return gson.toJson(this);
        }

        /**
         * Shadows the outer WeatherData.Main inside Air, so Main here means this AQI holder, not
         * the temperature class.
         */
        public class Main {
            private int aqi;

            public int getAqi() {
                return aqi;
            }
        }

        public Main getMain() {
            return main;
        }

        public class Components {
            private double co, no, no2, o3, so2, pm2_5, pm10, nh3;

            public double getCo() {
                return co;
            }

            public double getNh3() {
                return nh3;
            }

            public double getNo() {
                return no;
            }

            public double getNo2() {
                return no2;
            }

            public double getO3() {
                return o3;
            }

            public double getPm10() {
                return pm10;
            }

            public double getPm2_5() {
                return pm2_5;
            }

            public double getSo2() {
                return so2;
            }

            public void setCo(double co) {
                this.co = co;
            }

            public void setNh3(double nh3) {
                this.nh3 = nh3;
            }

            public void setNo(double no) {
                this.no = no;
            }

            public void setNo2(double no2) {
                this.no2 = no2;
            }

            public void setO3(double o3) {
                this.o3 = o3;
            }

            public void setPm10(double pm10) {
                this.pm10 = pm10;
            }

            public void setPm2_5(double pm2_5) {
                this.pm2_5 = pm2_5;
            }

            public void setSo2(double so2) {
                this.so2 = so2;
            }
        }
    }

    public class Weather {
        private String id, main, description, icon;

        // Maps the weather icon code to a drawable resource id
        public int getBG() {
            // A switch on a null String throws NullPointerException, so icon must be set first.
            // Codes not listed here, including "01d", return the default id after the switch.
            switch (icon) {
                case "01n":
                    return 2131232361;
                case "02d":
                    return 2131232362;
                case "02n":
                    return 2131232363;
                case "03d":
                    return 2131232364;
                case "03n":
                    return 2131232365;
                case "04d":
                    return 2131232366;
                case "04n":
                    return 2131232367;
                case "09d":
                    return 2131232368;
                case "09n":
                    return 2131232369;
                case "10d":
                    return 2131232370;
                case "10n":
                    return 2131232371;
                case "11d":
                    return 2131232372;
                case "11n":
                    return 2131232373;
                case "13d":
                    return 2131232374;
                case "13n":
                    return 2131232375;
                case "50d":
                    return 2131232376;
                case "50n":
                    return 2131232377;
            }
            return 2131232360;
        }

        public int getBGImage() {
            // Unlike getBG, getIcon and getBGImageSmall, this switch also has a case for "01d";
            // unknown codes get the final default.
            switch (icon) {
                case "01d":
                    return 2131232242;
                case "01n":
                    return 2131232243;
                case "02d":
                    return 2131232244;
                case "02n":
                    return 2131232245;
                case "03d":
                    return 2131232246;
                case "03n":
                    return 2131232247;
                case "04d":
                    return 2131232248;
                case "04n":
                    return 2131232249;
                case "09d":
                    return 2131232250;
                case "09n":
                    return 2131232251;
                case "10d":
                    return 2131232252;
                case "10n":
                    return 2131232253;
                case "11d":
                    return 2131232254;
                case "11n":
                    return 2131232255;
                case "13d":
                    return 2131232256;
                case "13n":
                    return 2131232257;
                case "50d":
                    return 2131232258;
                case "50n":
                    return 2131232259;
            }
            return 2131232241;
        }

        public int getBGImageSmall() {
            switch (icon) {
                case "01n":
                    return 2131232262;
                case "02d":
                    return 2131232263;
                case "02n":
                    return 2131232264;
                case "03d":
                    return 2131232265;
                case "03n":
                    return 2131232266;
                case "04d":
                    return 2131232267;
                case "04n":
                    return 2131232268;
                case "09d":
                    return 2131232269;
                case "09n":
                    return 2131232270;
                case "10d":
                    return 2131232271;
                case "10n":
                    return 2131232272;
                case "11d":
                    return 2131232273;
                case "11n":
                    return 2131232274;
                case "13d":
                    return 2131232275;
                case "13n":
                    return 2131232276;
                case "50d":
                    return 2131232277;
                case "50n":
                    return 2131232278;
            }
            return 2131232261;
        }

        public String getDescription() {
            return description;
        }

        public int getIcon() {
            switch (icon) {
                case "01n":
                    return 2131232224;
                case "02d":
                    return 2131232225;
                case "02n":
                    return 2131232226;
                case "03d":
                    return 2131232227;
                case "03n":
                    return 2131232228;
                case "04d":
                    return 2131232229;
                case "04n":
                    return 2131232230;
                case "09d":
                    return 2131232231;
                case "09n":
                    return 2131232232;
                case "10d":
                    return 2131232233;
                case "10n":
                    return 2131232234;
                case "11d":
                    return 2131232235;
                case "11n":
                    return 2131232236;
                case "13d":
                    return 2131232237;
                case "13n":
                    return 2131232238;
                case "50d":
                    return 2131232239;
                case "50n":
                    return 2131232240;
            }
            return 2131232223;
        }

        public String getIconString() {
            // Builds an image address by putting the icon code in place of the "xxxxxx"
            // placeholder in a fixed template; a null icon throws NullPointerException in replace.
            return "http://openweathermap.org/img/wn/xxxxxx@2x.png".replace("xxxxxx", icon);
        }

        public String getId() {
            return id;
        }

        public String getMain() {
            return main;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setMain(String main) {
            this.main = main;
        }
    }

    public class Rain {

        /**
         * Gson maps the JSON key "1h" onto this field, because a Java identifier cannot begin with
         * a digit.
         */
        @SerializedName("1h")
        private float oneH;

        public float getOneH() {
            return oneH;
        }

        public void setOneH(float oneH) {
            this.oneH = oneH;
        }
    }

    public class Wind {
        private float speed, deg;

        public float getDeg() {
            return deg;
        }

        public int getSpeed() {
            // Multiplies by 3600/1000 = 3.6 and rounds to the nearest int, e.g. 5.0 gives 18 and
            // 2.5 gives 9.
            return Math.round(speed * 60 * 60 / 1000);
        }

        public void setDeg(float deg) {
            this.deg = deg;
        }

        public void setSpeed(float speed) {
            this.speed = speed;
        }
    }

    /**
     * Getters cast to int, which truncates toward zero: 21.9 gives 21 and -0.7 gives 0.
     */
    public static class Main {
        private float temp, feels_like, temp_min, temp_max, pressure, humidity;

        public int getFeels_like() {
            return (int) feels_like;
        }

        public int getHumidity() {
            return (int) humidity;
        }

        public int getPressure() {
            return (int) pressure;
        }

        public int getTemp() {
            return (int) temp;
        }

        public int getTemp_max() {
            return (int) temp_max;
        }

        public int getTemp_min() {
            return (int) temp_min;
        }

        public void setFeels_like(float feels_like) {
            this.feels_like = feels_like;
        }

        public void setHumidity(float humidity) {
            this.humidity = humidity;
        }

        public void setPressure(float pressure) {
            this.pressure = pressure;
        }

        public void setTemp(float temp) {
            this.temp = temp;
        }

        public void setTemp_max(float temp_max) {
            this.temp_max = temp_max;
        }

        public void setTemp_min(float temp_min) {
            this.temp_min = temp_min;
        }
    }

    public class CurrentData {
        private ArrayList<Weather> weather = new ArrayList<>();
        private Main main = new Main();
        private int visibility = 0;
        private Wind wind = new Wind();
        private Rain rain = new Rain();
        private String name = "";
        private Sys sys = new Sys();
        private int timeZone = 0;
        private long dt = 0;

        public long getDt() {
            return dt;
        }

        public Main getMain() {
            return main;
        }

        public String getName() {
            return name;
        }

        public int getRainFall() {
            // Rain can be null when no rain block was set, so this returns 0 instead of throwing;
            // otherwise the one-hour value is truncated.
            if (rain != null) return (int) rain.getOneH();
            return 0;
        }

        public Sys getSys() {
            return sys;
        }

        public int getTimeZone() {
            return timeZone;
        }

        public int getVisibility() {
            return visibility;
        }

        public ArrayList<Weather> getWeather() {
            return weather;
        }

        public Wind getWind() {
            return wind;
        }

        public void setDt(long dt) {
            this.dt = dt;
        }

        public void setMain(Main main) {
            this.main = main;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setVisibility(int visibility) {
            this.visibility = visibility;
        }

        public void setWeather(ArrayList<Weather> weather) {
            this.weather = weather;
        }

        public void setWind(Wind wind) {
            this.wind = wind;
        }

        @NonNull
        @Override
        public String toString() {
            Gson gson = new Gson();
            return gson.toJson(this);
        }

        public class Sys {
            private String country;
            private long sunrise, sunset;

            public String getCountry() {
                return country;
            }

            public String getSunrise() {
                // Sunrise is stored in epoch seconds, so it is scaled to milliseconds before being
                // formatted as "kk:mm".
                return ViewUtils.formatTime(sunrise * 1000, "kk:mm");
            }

            public String getSunset() {
                return ViewUtils.formatTime(sunset * 1000, "kk:mm");
            }

            public void setCountry(String country) {
                this.country = country;
            }
        }
    }

    public static class Forecast {
        private ArrayList<Daily> dailies = new ArrayList<>();
        private ArrayList<Hourly> hourlies = new ArrayList<>();
        private int timeZone = 0;

        public ArrayList<Daily> getDailies() {
            return dailies;
        }

        /**
         * Leaves out entries that fall on today's calendar date in the forecast's time zone and
         * keeps every other day, including past ones unless init has removed them.
         */
        public ArrayList<Daily> getDaily() {
            ArrayList<Daily> val = new ArrayList<>();
            // timeZone is an offset in seconds and SimpleTimeZone expects milliseconds, so 3600
            // becomes 3,600,000 (UTC+1). Both dates use this same zone so they can be compared.
            String today = ViewUtils.formatTime(new SimpleTimeZone(getTimeZone() * 1000, "GMT"), System.currentTimeMillis(), "yyyy-MM-dd");
            for (Daily daily : dailies) {
                // Despite the name, this holds the entry's own date, which is compared with
                // today's.
                String tomorrow = ViewUtils.formatTime(new SimpleTimeZone(getTimeZone() * 1000, "GMT"), daily.getDt() * 1000L, "yyyy-MM-dd");
                if (!tomorrow.equals(today))
                    val.add(daily);
            }

            return val;
        }

        public ArrayList<Hourly> getHourlies() {
            return hourlies;
        }

        public ArrayList<Hourly> getHourly() {
            ArrayList<Hourly> val = new ArrayList<>();
            // The cutoff is now plus 86,400 seconds, so only entries in the next 24 hours, or
            // earlier ones, are kept.
            long today = (System.currentTimeMillis() / 1000) + 24 * 60 * 60;
            for (Hourly hourly : hourlies) {
                if (hourly.getDt() <= today)
                    val.add(hourly);
            }
            return val;
        }

        public int getTimeZone() {
            return timeZone;
        }

        /**
         * Checks only the head of each list, so it assumes entries are sorted by ascending dt. It
         * stops at the first entry still in the future.
         */
        public void init() {
            long now = System.currentTimeMillis() / 1000;
            while (hourlies.size() > 0) {
                try {
                    // An entry whose dt equals now also counts as past and is removed.
                    if (now < hourlies.get(0).getDt())
                        break;

                    hourlies.remove(0);
                } catch (Exception e) {
                    // Logs with tag "Forecast 0" for hourly and "Forecast 1" for daily, then stops
                    // trimming that list.
                    Logger.error("Forecast " + 0, e);
                    break;
                }
            }

            while (dailies.size() > 0) {
                try {
                    if (now < dailies.get(0).getDt())
                        break;
                    dailies.remove(0);
                } catch (Exception e) {
                    Logger.error("Forecast " + 1, e);
                    break;
                }
            }
        }

        public void setTimeZone(int timeZone) {
            this.timeZone = timeZone;
        }

        @NonNull
        @Override
        public String toString() {
            Gson gson = new Gson();
            return gson.toJson(this);
        }
    }

    public class Daily {
        private long dt = 0;
        private Temp temp = new Temp();
        private ArrayList<Weather> weather = new ArrayList<>();
        private float pop = 0;

        public long getDt() {
            return dt;
        }

        /**
         * Scales a 0–1 probability to a whole percent by truncation, e.g. 0.5 gives 50 and 0.255
         * gives 25.
         */
        public int getPop() {
            return (int) (pop * 100);
        }

        public Temp getTemp() {
            return temp;
        }

        public ArrayList<Weather> getWeather() {
            return weather;
        }

        public void setDt(long dt) {
            this.dt = dt;
        }

        public void setTemp(Temp temp) {
            this.temp = temp;
        }

        public void setWeather(ArrayList<Weather> weather) {
            this.weather = weather;
        }
    }

    public static class Hourly {
        private long dt = 0;
        private Main main = new Main();
        private float pop;
        private ArrayList<Weather> weather = new ArrayList<>();

        /**
         * pop is not a parameter, so getPop returns 0 for entries built with this constructor.
         */
        public Hourly(long dt, Main main, ArrayList<Weather> weather) {
            this.dt = dt;
            this.main = main;
            this.weather = weather;
        }

        public long getDt() {
            return dt;
        }

        public Main getMain() {
            return main;
        }

        /**
         * Same percent scaling as Daily.getPop.
         */
        public int getPop() {
            return (int) (pop * 100);
        }

        public ArrayList<Weather> getWeather() {
            return weather;
        }
    }

    public class Temp {
        private float day, min, max;

        public int getDay() {
            return (int) day;
        }

        public int getMax() {
            return (int) max;
        }

        public int getMin() {
            return (int) min;
        }

        public void setDay(float day) {
            this.day = day;
        }
    }
}
