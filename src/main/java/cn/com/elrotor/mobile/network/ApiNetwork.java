package cn.com.elrotor.mobile.network;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Creates the API interfaces on Retrofit. The backend's base URL is the system property "wxhn.api.base"
 * (default http://localhost:8089/).
 */
public class ApiNetwork {
    private static Retrofit retrofit;

    /**
     * Synchronized so that two threads never build or swap the Retrofit at once.
     */
    public static synchronized <T> T create(Class<T> api) {
        String base = System.getProperty("wxhn.api.base", "http://localhost:8089/");
        // Rebuilt when the property changes, so a new base applies to later create calls.
        if (retrofit == null || !retrofit.baseUrl().toString().equals(base)) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(base)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return retrofit.create(api);
    }

    /** Runs the request on the io threads and delivers its answer on the main thread. */
    public static <T> void request(Observable<T> call, io.reactivex.Observer<T> observer) {
        // Nothing is sent until this subscribe. Results and errors come on the main thread.
        call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }
}
