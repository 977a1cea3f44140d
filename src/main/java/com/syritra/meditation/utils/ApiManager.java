/*
 * Holds one lazily built Retrofit instance, set up with Gson conversion, an RxJava2 call adapter
 * and the shared auto-caching OkHttp client. It hands out a single IRetrofitApiService proxy,
 * created from that Retrofit instance on the first request.
 */
package com.syritra.meditation.utils;

import com.syritra.meditation.net.IRetrofitApiService;
import com.syritra.meditation.net.OkHttpManager;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiManager {


    /**
     * Volatile so the unlocked first check in getInstance sees a fully constructed manager.
     */
    private static volatile ApiManager apiManager=null;

    private Retrofit retrofit;
    private IRetrofitApiService iRetrofitApiService;
    private ApiManager(){
        if (retrofit==null){

            retrofit= new Retrofit.Builder()
                    .baseUrl("https://api.meditation.example/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .client(OkHttpManager.getInstance().providerAutoCacheOkHttpClient())
                    .build();
        }
    }
    public static ApiManager getInstance() {
        if (apiManager==null){
            synchronized (ApiManager.class){
                if (apiManager==null){
                    apiManager=new ApiManager();
                }
            }
        }
        return apiManager;
    }

    private  void createIRetrofit(){
         iRetrofitApiService=retrofit.create(IRetrofitApiService.class);
    }

    /**
     * Creates the service proxy on the first call and returns the cached one on later calls.
     */
    public IRetrofitApiService GetIRetrofit() {
        if (iRetrofitApiService==null){
            createIRetrofit();
        }
        return iRetrofitApiService;
    }


}
