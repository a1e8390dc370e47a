/*
 * Every step returns an Observable wrapping a Result, and resetPassword needs the area code, phone
 * and SMS code again beside the new password, so the caller must keep them from the earlier steps.
 */
package contract;

import com.wellenia.pp.mvp.model.entity.Result;

import io.reactivex.Observable;

/**
 * Reset model: SMS code, code check, new password.
 */
public interface ResetContract {

    Observable<Result<String>> sendSmsCode(String areaCode, String phone);

    Observable<Result<String>> verifyCode(String code, String areaCode, String phone);

    Observable<Result<Void>> resetPassword(String areaCode, String phone, String code, String password);
}
