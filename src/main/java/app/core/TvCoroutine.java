/*
 * Runs one of four short coroutine bodies, chosen by an integer kind. Kind 0 fetches a domain name
 * over HTTP and validates it. Kind 1 resets a CommandTarget's timestamp. Kind 2 checks whether the
 * activity's active network has validated internet access. Kind 3 reads a Boolean state. invoke
 * creates a fresh copy through create and calls invokeSuspend on it directly with Unit; none of
 * the bodies suspend, so each finishes within that single call. Kind 0 yields the domain or null,
 * and a failure reason is left in DomainRepository.lastError.
 */
package app.core;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import io.zallator.mobile.api.models.DomainResponse;
import io.zallator.mobile.tv.TvMainActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.serialization.KSerializer;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import androidx.compose.runtime.State;

/**
 * Four coroutine bodies chosen by kind; target is a URL string for 0, CommandTarget for 1,
 * TvMainActivity for 2, otherwise a Boolean State.
 */
public final class TvCoroutine extends SuspendTask implements Function2<Object, Object, Object> {
   public final int kind;
   public final Object target;

   public TvCoroutine(Object target, Continuation completion, int kind) {
      super(2, completion);
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      switch (this.kind) {
         case 0:
            return new TvCoroutine((String) this.target, completion, 0);
         case 1:
            return new TvCoroutine((CommandTarget) this.target, completion, 1);
         case 2:
            return new TvCoroutine((TvMainActivity) this.target, completion, 2);
         default:
            return new TvCoroutine((State) this.target, completion, 3);
      }
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      CoroutineScope taskScope = (CoroutineScope) scope;
      Continuation continuation = (Continuation) completion;
      switch (this.kind) {
         case 0:
            return ((TvCoroutine) create(taskScope, continuation)).invokeSuspend(UnitValue.INSTANCE);
         case 1: {
            TvCoroutine coroutine = (TvCoroutine) create(taskScope, continuation);
            Unit unit = UnitValue.INSTANCE;
            coroutine.invokeSuspend(unit);
            return unit;
         }
         case 2:
            return ((TvCoroutine) create(taskScope, continuation)).invokeSuspend(UnitValue.INSTANCE);
         default: {
            TvCoroutine coroutine = (TvCoroutine) create(taskScope, continuation);
            Unit unit = UnitValue.INSTANCE;
            coroutine.invokeSuspend(unit);
            return unit;
         }
      }
   }

   @Override
   public final Object invokeSuspend(Object result) {
      switch (this.kind) {
         case 0: {
            // If the resume value carries a failure, it is rethrown here before any work starts.
            kotlin.ResultKt.throwOnFailure(result);
            Exception failure;
            try {
               Request.Builder builder = new Request.Builder();
               // A malformed URL throws from here; the outer catch then records it as a failure
               // and null is returned.
               builder.url((String) this.target);
               builder.method("GET", null);
               Request request = builder.build();
               HttpClient client = (HttpClient) DomainRepository.httpClient.getValue();
               // The request runs synchronously and blocks the thread calling invokeSuspend until
               // the response or an IOException arrives.
               Response response = client.newCall(request).execute();
               String domain = null;
               try {
                  if (!response.isSuccessful()) {
                     // A non-success status is stored as "http_" plus the code, for example
                     // "http_503", and reported; the domain stays null.
                     DomainRepository.lastError = "http_" + response.code();
                     int code = response.code();
                     Analytics.reportApiError$default("domain/fetch", new Integer(code), null, 4);
                  } else {
                     ResponseBody body = response.body();
                     if (body != null) {
                        String text = body.string();
                        try {
                           JsonCodec json = DomainRepository.json;
                           text = ((DomainResponse) json.decode(text,
                                 (KSerializer) DomainResponse.Companion.serializer())).getDomain();
                        } catch (Exception e) {
                           // Not a JSON response: the body itself is taken as the domain.
                           text = StringsKt.trim((CharSequence) text).toString();
                        }
                        // Either a JSON domain field or a trimmed plain-text body must pass this
                        // check. An invalid value is reported, but lastError is left unchanged.
                        if (DomainRepository.isValidDomain(text)) {
                           domain = text;
                        } else {
                           Analytics.reportApiError(null, "domain/fetch", "invalid_domain");
                        }
                     }
                  }
               } catch (Throwable t) {
                  // On any throw, the response is closed with the throwable attached, then
                  // rethrown. An Exception reaches the outer catch below; an Error propagates.
                  CloseableKt.closeFinally(response, t);
                  throw t;
               }
               response.close();
               return domain;
            } catch (Exception e) {
               failure = e;
            }
            failure.getMessage();
            // Network, URL or other Exceptions all end here: the classified message goes into
            // lastError and the body returns null.
            DomainRepository.lastError = Analytics.classifyError(failure.getMessage());
            failure.getMessage();
            return null;
         }
         case 1:
            kotlin.ResultKt.throwOnFailure(result);
            ((CommandTarget) this.target).setTimestamp(0L);
            return UnitValue.INSTANCE;
         case 2: {
            kotlin.ResultKt.throwOnFailure(result);
            Context context = (TvMainActivity) this.target;
            ConnectivityManager manager = null;
            // The service is cast only if it really is a ConnectivityManager; otherwise manager
            // stays null.
            Object systemService = context.getSystemService("connectivity");
            if (systemService instanceof ConnectivityManager) {
               manager = (ConnectivityManager) systemService;
            }
            boolean connected;
            if (manager != null) {
               NetworkCapabilities capabilities = manager.getNetworkCapabilities(manager.getActiveNetwork());
               // 12: internet capability, 16: validated capability
               connected = capabilities != null && capabilities.hasCapability(12)
                     && capabilities.hasCapability(16);
            } else {
               // Without a ConnectivityManager, the device is assumed to be online.
               connected = true;
            }
            return connected;
         }
         default: {
            kotlin.ResultKt.throwOnFailure(result);
            // The target must hold a non-null Boolean; a null value would throw when unboxed on
            // the next line.
            State state = (State) this.target;
            if ((Boolean) state.getValue()) {
               // What the set flag does (CoreUtils.onFlagSet) no file tells; kind 3 has no caller.
            }
            // Returns Unit whether or not the flag is set.
            return UnitValue.INSTANCE;
         }
      }
   }
}
