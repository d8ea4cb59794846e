package com.renrovia.geosystem;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.renrovia.geosystem.SQliteHelper.DataSource;
import com.renrovia.geosystem.databinding.ActivityPreviewImageBinding;

/**
 * Zoomable preview of an image, with a share button. "_id" is a local file path for tipo
 * "OFFLINEOFF", a product id for "P" (its stored photo URL is shown), and the image URL for "I"
 * (client photo) and "C" (collection and expense images).
 */
public class PreviewImageActivity extends AppCompatActivity {
    private ActivityPreviewImageBinding binding;
    private Bitmap bitmap;
    private String archivo = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPreviewImageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            finish();
            return;
        }
        String id = bundle.getString("_id", "");
        String tipo = bundle.getString("tipo", "");

        if (tipo.equals("OFFLINEOFF")) {
            archivo = id;
            binding.ivPreview.setImage(ImageSource.uri(id));
        } else {
            String url = id;
            if (tipo.equals("P")) {
                DataSource dataSource = new DataSource(getApplicationContext());
                try {
                    dataSource.Open();
                    url = dataSource.Select_ProductosById(getApplicationContext(), id).getFoto();
                } catch (Exception ex) {
                    Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_LONG).show();
                } finally {
                    dataSource.Close();
                }
            }
            Glide.with(this).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    bitmap = resource;
                    binding.ivPreview.setImage(ImageSource.cachedBitmap(resource));
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                }
            });
        }

        binding.ivCompartir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // A local file is decoded only now; a server image is the bitmap Glide loaded.
                    String path = MediaStore.Images.Media.insertImage(getContentResolver(), archivo.isEmpty() ? bitmap : BitmapFactory.decodeFile(archivo), "GeoSystem", null);
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("image/*");
                    share.putExtra(Intent.EXTRA_STREAM, Uri.parse(path));
                    startActivity(Intent.createChooser(share, "Compartir imagen"));
                } catch (Exception ex) {
                    Toast.makeText(getApplicationContext(), "No se pudo compartir la imagen", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
