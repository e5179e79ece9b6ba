package com.android.bigolx.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.android.bigolx.AppTestBase;
import com.android.bigolx.api.model.BaseResponse;
import com.android.bigolx.api.model.response.LoginResponse;
import com.android.bigolx.api.model.response.PostAdResponse;
import com.android.bigolx.api.model.response.ads.AdsDetailCellData;
import com.android.bigolx.api.model.response.brand.BrandModelCellData;
import com.android.bigolx.api.model.response.category.SubcategoryCellData;

import org.junit.Test;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/** The backend calls, made through ApiManager's services as the app makes them. */
public class ApiTest extends AppTestBase {

    private final IApiRequests api = ApiManager.getInstance().getBigOlxServices();

    private static RequestBody text(String value) {
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }

    @Test
    public void registersLogsInAndVerifiesAnOtp() throws Exception {
        assertTrue(api.registerUser("asha@example.com", "secret", "9800000001").execute().body().isSuccess());
        assertFalse(api.registerUser("asha@example.com", "other", "9800000002").execute().body().isSuccess());

        LoginResponse login = api.doLogin("asha@example.com", "secret").execute().body();
        assertTrue(login.isLoginSuccess());
        assertEquals("asha@example.com", login.email);
        assertFalse(login.token.isEmpty());
        assertFalse(api.doLogin("asha@example.com", "wrong").execute().body().isLoginSuccess());
        assertFalse(api.doLogin("nobody@example.com", "secret").execute().body().isLoginSuccess());

        assertTrue(api.resendOtp("9800000001", "BX1001").execute().body().isSuccess());
        String sms = backend.log.get(backend.log.size() - 1);
        String otp = sms.substring(sms.lastIndexOf(' ') + 1);
        String wrong = otp.equals("0000") ? "1111" : "0000";
        BaseResponse refused = api.verifyOtp("9800000001", wrong, "BX1001").execute().body();
        assertFalse(refused.isSuccess());
        assertEquals("Wrong OTP", refused.error);
        assertFalse(api.verifyOtp("9800000001", otp, "BX1002").execute().body().isSuccess());
        assertTrue(api.verifyOtp("9800000001", otp, "BX1001").execute().body().isSuccess());
    }

    @Test
    public void listsTheCatalogue() throws Exception {
        assertEquals("Cars", api.getCategories().execute().body().getResponsedata().get(0).getName());
        assertEquals(15, api.getAllSubCategories().execute().body().getResponsedata().size());
        List<SubcategoryCellData> subs = api.getSubCategories("1").execute().body().getResponsedata();
        assertEquals(2, subs.size());
        assertEquals("Car", subs.get(0).getName());
        assertEquals("1", subs.get(1).getCatId());

        List<BrandModelCellData> brands = api.getBrandList("1", "11").execute().body().getResponsedata();
        assertEquals(3, brands.size());
        BrandModelCellData maruti = brands.get(0);
        assertEquals("Maruti", maruti.getBrandName());
        assertEquals("Cars", maruti.getCategoryName());
        assertEquals("Car", maruti.getSubCategoryName());
        assertEquals("11", maruti.getSubCategoryId());
        assertTrue(api.getBrandList("1", "").execute().body().getResponsedata().isEmpty());
        assertEquals(List.of("Swift", "Alto", "Dzire"), api.getModelList("11", maruti.getBrandId()).execute().body().getResponsedata());
    }

    @Test
    public void postsAnAdWithAnUploadedImageAndViewsIt() throws Exception {
        byte[] png = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        String uploaded = ApiManager.getInstance().getUploadServices().doPostImage(MultipartBody.Part.createFormData("file", "photo.png",
                RequestBody.create(MediaType.parse("image/png"), png))).execute().body().string();
        assertTrue(uploaded, uploaded.contains("\"url\":\"https://backend.example/images/upload1-photo.png\""));

        PostAdResponse posted = api.doPostAd(text("Maruti Swift LXi"), text("Cars"), text("Car"), text("300000"),
                text("Well kept"), text("Asha"), text("asha@example.com"), text("Pune"), text("9800000001"),
                MultipartBody.Part.createFormData("image1", "front.png", RequestBody.create(MediaType.parse("image/png"), png)),
                null, null, null, null, null, null, null, text("Petrol"), null, null, null, text("12000"), null,
                text("2022"), text("Swift"), text("Maruti"), text("Kothrud")).execute().body();
        assertTrue(posted.isSuccess());
        assertEquals("9800000001", posted.phonenumber);

        AdsDetailCellData ad = api.getAdsDetail(posted.ad_id).execute().body().getResponsedata();
        assertEquals("Maruti Swift LXi", ad.getAdTitle());
        assertEquals("Car", ad.getAdSubcategory());
        assertEquals("Pune", ad.getUsercity());
        assertEquals("12000", ad.getKms());
        assertEquals(List.of("https://backend.example/images/upload2-front.png"), ad.getImages());
        assertEquals("Maruti Swift LXi", api.getDealOfTheDay("Pune", "1").execute().body().getResponsedata().get(0).getBigolx_ad_title());
    }
}
