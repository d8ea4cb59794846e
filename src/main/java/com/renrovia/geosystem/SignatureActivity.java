/*
 * Captures a drawn signature. The "tipo" extra becomes the result key. Accept saves the pad's
 * bitmap as a JPEG in the app's internal files directory, returns its absolute path under that key
 * with RESULT_OK, and finishes. Cancel clears the pad and finishes without setting a result.
 */
package com.renrovia.geosystem;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.renrovia.geosystem.Utils.Utils;
import com.renrovia.geosystem.databinding.ActivitySignatureBinding;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

public class SignatureActivity extends AppCompatActivity {

    private ActivitySignatureBinding binding;
    /**
     * The key under which the file path is returned; the caller reads it with getStringExtra using
     * the same name.
     */
    private String tipo = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySignatureBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setTitle("Firma");

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            tipo = extras.getString("tipo");
        } else {
            // finish() does not end onCreate, so the listeners below are still attached.
            Toast.makeText(getApplicationContext(), "ERROR", Toast.LENGTH_LONG).show();
            finish();
        }

        binding.btCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.preventTwoClick(v);
                binding.signaturePad.clear();
                finish();
            }
        });

        binding.btAceptar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.preventTwoClick(v);
                try {
                    Bitmap bitmap = binding.signaturePad.getSignatureBitmap();

                    // The file is named after the current time in milliseconds, so each accepted
                    // signature gets a new file and earlier files are left in place.
                    File file = new File(SignatureActivity.this.getFilesDir(), System.currentTimeMillis() + ".jpeg");
                    file.createNewFile();
                    // The whole image is compressed into memory first and then written to the file
                    // in one call.
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
                    byte[] bitmapData = byteArrayOutputStream.toByteArray();
                    FileOutputStream fileOutputStream = new FileOutputStream(file);
                    fileOutputStream.write(bitmapData);
                    fileOutputStream.flush();
                    fileOutputStream.close();

                    String resultado = file.getAbsolutePath();

                    Intent mIntent = new Intent();
                    mIntent.putExtra(tipo, resultado);

                    setResult(RESULT_OK, mIntent);
                    finish();
                } catch (Exception e) {
                    // On failure the message is shown and the activity stays open, so the user can
                    // press accept again.
                    Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        });


    }
}
